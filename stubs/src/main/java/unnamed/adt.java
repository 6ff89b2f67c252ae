package unnamed;

/**
 * Stand-in: the engine's DASH chunk source factory (a). The stand-in loads no chunks.
 */
public final class adt {
    private adt() {
    }

    public static final class a {
        public a(ahm.a dataSources) {
        }
    }
}
