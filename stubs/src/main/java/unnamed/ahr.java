package unnamed;

/**
 * Stand-in: the engine's bandwidth meter. The stand-in measures nothing.
 */
public final class ahr {
}
