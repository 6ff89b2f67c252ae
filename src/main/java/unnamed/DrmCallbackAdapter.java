package unnamed;

import java.util.UUID;

/**
 * Forwards both ys callbacks to the DrmProvider and returns its bytes unchanged.
 */
public final class DrmCallbackAdapter implements ys {
    private DrmProvider drmProvider;

    public DrmCallbackAdapter(DrmProvider drmProvider) {
        this.drmProvider = drmProvider;
    }

    @Override
    public final byte[] a(UUID uuid, yo.c request) {
        return drmProvider.executeKeyRequest(uuid, request);
    }

    @Override
    public final byte[] a(UUID uuid, yo.e request) {
        return drmProvider.executeProvisionRequest(uuid, request);
    }
}
