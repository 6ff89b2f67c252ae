package unnamed;

/**
 * Stand-in: the engine's DASH manifest; d tells whether it is dynamic (live). The stand-in reads
 * no DASH manifest, so none is made.
 */
public final class adv {
    public boolean d;
}
