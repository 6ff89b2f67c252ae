package unnamed;

/**
 * Stand-in: makes the engine's player.
 */
public final class wt {
    private wt() {
    }

    public static xj a(wq renderersFactory, agx trackSelector) {
        return new xj(trackSelector);
    }
}
