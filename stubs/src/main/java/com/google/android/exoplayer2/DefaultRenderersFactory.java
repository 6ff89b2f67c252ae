package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;

/**
 * Stand-in: the engine's renderers factory. The stand-in renders nothing.
 */
public final class DefaultRenderersFactory {
    /**
     * Ignores both arguments; ExoPlayer's factory builds the renderers from them.
     */
    public DefaultRenderersFactory(Context context, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager) {
    }
}
