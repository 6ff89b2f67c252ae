package unnamed;

/**
 * Stand-in: the engine's media file extractors. The stand-in extracts nothing.
 */
public final class yx {
}
