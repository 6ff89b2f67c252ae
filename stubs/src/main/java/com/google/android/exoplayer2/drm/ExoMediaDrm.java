package com.google.android.exoplayer2.drm;

/**
 * Stand-in: the engine's DRM requests: KeyRequest, a key request, and ProvisionRequest, a
 * provisioning request.
 */
public final class ExoMediaDrm {
    private ExoMediaDrm() {
    }

    /**
     * Carries nothing, unlike ExoPlayer's, which holds the request data and a URL.
     */
    public static final class KeyRequest {
    }

    public static final class ProvisionRequest {
    }
}
