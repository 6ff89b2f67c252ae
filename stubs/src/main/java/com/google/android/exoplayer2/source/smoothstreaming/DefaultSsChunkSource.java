package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Stand-in: the engine's SmoothStreaming chunk source (its Factory). The stand-in loads no chunks.
 */
public final class DefaultSsChunkSource {
    private DefaultSsChunkSource() {
    }

    public static final class Factory {
        /**
         * The data source factory is dropped.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
