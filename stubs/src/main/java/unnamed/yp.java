package unnamed;

/**
 * Stand-in: the engine's media crypto type.
 */
public final class yp {
}
