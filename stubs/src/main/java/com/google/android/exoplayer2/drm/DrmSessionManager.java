package com.google.android.exoplayer2.drm;

/**
 * Stand-in: the engine's DRM session manager.
 */
public interface DrmSessionManager<T extends FrameworkMediaCrypto> {
}
