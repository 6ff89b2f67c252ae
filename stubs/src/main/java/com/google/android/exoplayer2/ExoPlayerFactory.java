package com.google.android.exoplayer2;

import unnamed.agx;

/**
 * Stand-in: makes the engine's player.
 */
public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(DefaultRenderersFactory renderersFactory, agx trackSelector) {
        return new SimpleExoPlayer(trackSelector);
    }
}
