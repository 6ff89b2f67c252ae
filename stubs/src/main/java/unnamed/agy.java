package unnamed;

/**
 * Stand-in: the engine's fixed track selection (a, its factory).
 */
public final class agy {
    private agy() {
    }

    public static final class a {
    }
}
