package com.google.android.exoplayer2.drm;

import java.util.UUID;

/**
 * Stand-in: the engine's DRM callback, which executes key and provisioning requests.
 */
public interface MediaDrmCallback {
    byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws Exception;

    byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws Exception;
}
