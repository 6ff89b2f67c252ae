package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in: the engine's data source for asset:/// uris, read from the app's assets.
 */
public final class AssetDataSource implements DataSource {
    private final Context context;

    public AssetDataSource(Context context) {
        this.context = context;
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        // Only the leading slash is dropped; ExoPlayer also strips /android_asset/.
        return context.getAssets().open(uri.getPath().substring(1));
    }
}
