package unnamed;

/**
 * Stand-in: the engine's SmoothStreaming chunk source factory (a). The stand-in loads no chunks.
 */
public final class aey {
    private aey() {
    }

    public static final class a {
        public a(ahm.a dataSources) {
        }
    }
}
