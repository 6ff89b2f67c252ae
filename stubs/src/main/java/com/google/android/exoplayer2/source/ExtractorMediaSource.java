package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Stand-in: the engine's source for a single media file (with its Factory). It extracts nothing.
 */
public final class ExtractorMediaSource {
    private ExtractorMediaSource() {
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /**
         * Ignores the factory; ExoPlayer uses it to pick the container extractor.
         */
        public Factory setExtractorsFactory(DefaultExtractorsFactory extractorsFactory) {
            return this;
        }

        public MediaSource createMediaSource(Uri uri, Handler eventHandler, Player.EventListener eventListener) {
            return new MediaSource(dataSourceFactory, uri);
        }
    }
}
