package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in: a source of the engine's media data: opens a uri and gives its bytes (with a Factory).
 */
public interface DataSource {
    /**
     * ExoPlayer's takes a DataSpec and returns a length.
     */
    InputStream open(Uri uri) throws IOException;

    interface Factory {
        DataSource createDataSource();
    }
}
