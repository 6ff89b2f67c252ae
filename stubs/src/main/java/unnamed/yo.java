package unnamed;

/**
 * Stand-in: the engine's DRM requests: c a key request, e a provisioning request.
 */
public final class yo {
    private yo() {
    }

    public static final class c {
    }

    public static final class e {
    }
}
