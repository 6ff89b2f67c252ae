package com.google.android.exoplayer2;

import android.content.Context;

import unnamed.yl;
import unnamed.yp;

/**
 * Stand-in: the engine's renderers factory. The stand-in renders nothing.
 */
public final class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context, yl<yp> drmSessionManager) {
    }
}
