/*
 * Adapts a DrmProvider to the player's DRM callback interface, so license key and device
 * provisioning requests are both answered by that one provider.
 */
package unnamed;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;

import java.util.UUID;

/**
 * Forwards both MediaDrmCallback callbacks to the DrmProvider and returns its bytes unchanged.
 */
public final class DrmCallbackAdapter implements MediaDrmCallback {
    /**
     * Set once by the constructor; a null provider is not rejected here and fails only when the
     * first request arrives.
     */
    private DrmProvider drmProvider;

    public DrmCallbackAdapter(DrmProvider drmProvider) {
        this.drmProvider = drmProvider;
    }

    @Override
    public final byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) {
        return drmProvider.executeKeyRequest(uuid, request);
    }

    @Override
    public final byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) {
        return drmProvider.executeProvisionRequest(uuid, request);
    }
}
