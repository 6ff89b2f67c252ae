package unnamed;

/**
 * Stand-in: the engine's DRM session manager.
 */
public interface yl<T extends yp> {
}
