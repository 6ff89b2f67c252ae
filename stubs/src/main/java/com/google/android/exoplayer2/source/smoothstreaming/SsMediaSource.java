package com.google.android.exoplayer2.source.smoothstreaming;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Stand-in: the engine's SmoothStreaming source (with its Factory). It reads no manifest.
 */
public final class SsMediaSource {
    private SsMediaSource() {
    }

    public static final class Factory {
        private final DataSource.Factory manifestDataSourceFactory;

        /**
         * The chunk source factory is dropped, while ExoPlayer's SmoothStreaming factory keeps it
         * to load chunks.
         */
        public Factory(DefaultSsChunkSource.Factory chunkSourceFactory, DataSource.Factory manifestDataSourceFactory) {
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        public MediaSource createMediaSource(Uri manifestUri, Handler eventHandler, Player.EventListener eventListener) {
            return new MediaSource(manifestDataSourceFactory, manifestUri);
        }
    }
}
