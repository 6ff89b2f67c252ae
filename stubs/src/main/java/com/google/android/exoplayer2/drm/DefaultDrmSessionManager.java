package com.google.android.exoplayer2.drm;

import android.os.Handler;

import com.google.android.exoplayer2.Player;

import java.util.HashMap;

/**
 * Stand-in: the engine's default DRM session manager. The stand-in plays no protected content,
 * so making one fails with UnsupportedDrmException.
 */
public final class DefaultDrmSessionManager<T extends FrameworkMediaCrypto> implements DrmSessionManager<T> {
    private DefaultDrmSessionManager() {
    }

    public static DefaultDrmSessionManager<FrameworkMediaCrypto> newWidevineInstance(MediaDrmCallback callback,
            HashMap<String, String> optionalKeyRequestParameters, Handler eventHandler, Player.EventListener eventListener)
            throws UnsupportedDrmException {
        // Always throws; ExoPlayer throws only when the device lacks Widevine.
        throw new UnsupportedDrmException("The stand-in engine plays no protected content");
    }
}
