/*
 * Performs a protected item's licence traffic. The uuid identifies the DRM scheme, and each method
 * returns the server's raw response bytes.
 */
package unnamed;

import com.google.android.exoplayer2.drm.ExoMediaDrm;

import java.util.UUID;

/**
 * Executes a protected item's DRM requests with its licence server: the key request and the
 * device provisioning request, each answered with the server's bytes.
 */
public interface DrmProvider {
    byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request);

    byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request);
}
