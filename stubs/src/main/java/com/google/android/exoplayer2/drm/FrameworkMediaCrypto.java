package com.google.android.exoplayer2.drm;

/**
 * Stand-in: the engine's media crypto type.
 */
public final class FrameworkMediaCrypto {
}
