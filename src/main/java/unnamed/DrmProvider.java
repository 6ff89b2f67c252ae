package unnamed;

import java.util.UUID;

/**
 * Executes a protected item's DRM requests with its licence server: the key request and the
 * device provisioning request, each answered with the server's bytes.
 */
public interface DrmProvider {
    byte[] executeKeyRequest(UUID uuid, yo.c request);

    byte[] executeProvisionRequest(UUID uuid, yo.e request);
}
