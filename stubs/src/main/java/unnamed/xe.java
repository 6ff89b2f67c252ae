package unnamed;

/**
 * Stand-in: the engine's player events (b). A listener overrides those it wants.
 */
public interface xe {
    interface b {
        default void a(xk timeline, Object manifest) {
        }

        default void a(acz trackGroups, ahb selections) {
        }

        default void a(boolean loading) {
        }

        default void a(boolean playWhenReady, int state) {
        }

        default void b_(int repeatMode) {
        }

        default void b(boolean shuffle) {
        }

        default void a(wr error) {
        }

        /** The position jumped; reason 1 is a seek. */
        default void b(int reason) {
        }

        default void a(xd parameters) {
        }

        /** A seek is done. */
        default void e_() {
        }
    }
}
