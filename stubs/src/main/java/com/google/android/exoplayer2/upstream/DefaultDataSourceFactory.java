package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in: the engine's default data sources: http and https through the given factory,
 * asset:/// from the app's assets, anything else as a local file.
 */
public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter listener, DataSource.Factory baseDataSourceFactory) {
        this.context = context;
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        return new DataSource() {
            @Override
            public InputStream open(Uri uri) throws IOException {
                String scheme = uri.getScheme();
                if ("http".equals(scheme) || "https".equals(scheme)) return baseDataSourceFactory.createDataSource().open(uri);
                if ("asset".equals(scheme)) return new AssetDataSource(context).open(uri);
                // Any other scheme, content included, is opened as a file path, unlike ExoPlayer,
                // which resolves content uris.
                return new FileInputStream(uri.getPath());
            }
        };
    }
}
