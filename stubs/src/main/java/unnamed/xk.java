package unnamed;

/**
 * Stand-in: the engine's timeline: one window, the prepared item (b).
 */
public final class xk {
    private final long durationMs;

    xk(long durationMs) {
        this.durationMs = durationMs;
    }

    /** Whether the timeline is empty; a prepared item's never is. */
    public boolean a() {
        return false;
    }

    public b a(int index, b window) {
        window.durationMs = durationMs;
        return window;
    }

    public static final class b {
        long durationMs = xj.TIME_UNSET;

        /** The window's length in ms. */
        public long a() {
            return durationMs;
        }

        /** Where the window's seekable range ends, in ms. */
        public long c() {
            return durationMs;
        }
    }
}
