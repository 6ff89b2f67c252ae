package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Stand-in: the engine's DASH source (with its Factory). It reads no DASH manifest.
 */
public final class DashMediaSource {
    private DashMediaSource() {
    }

    public static final class Factory {
        private final DataSource.Factory manifestDataSourceFactory;

        /**
         * The chunk source factory is dropped, while ExoPlayer's DASH factory keeps it to load
         * segments.
         */
        public Factory(DefaultDashChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        public MediaSource createMediaSource(Uri manifestUri, Handler eventHandler, Player.EventListener eventListener) {
            return new MediaSource(manifestDataSourceFactory, manifestUri);
        }
    }
}
