package unnamed;

import java.util.UUID;

/**
 * Stand-in: the engine's DRM callback, which executes key and provisioning requests.
 */
public interface ys {
    byte[] a(UUID uuid, yo.c request) throws Exception;

    byte[] a(UUID uuid, yo.e request) throws Exception;
}
