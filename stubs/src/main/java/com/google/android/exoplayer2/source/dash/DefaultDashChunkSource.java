package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Stand-in: the engine's DASH chunk source (its Factory). The stand-in loads no chunks.
 */
public final class DefaultDashChunkSource {
    private DefaultDashChunkSource() {
    }

    public static final class Factory {
        /**
         * The data source factory is dropped.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
