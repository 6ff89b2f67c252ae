package com.google.android.exoplayer2.drm;

/**
 * Stand-in: the engine's failure for protected (DRM) playback that the device cannot do.
 */
public final class UnsupportedDrmException extends Exception {
    /**
     * Takes a message, not ExoPlayer's reason code, and has no reason field.
     */
    UnsupportedDrmException(String message) {
        super(message);
    }
}
