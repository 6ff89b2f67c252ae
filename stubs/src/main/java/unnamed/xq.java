package unnamed;

/**
 * Stand-in: the engine's audio renderer events. The stand-in has no renderers, so there are none.
 */
public interface xq {
}
