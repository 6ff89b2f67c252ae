package unnamed;

/**
 * Stand-in: the engine's failure for protected (DRM) playback that the device cannot do.
 */
public final class yt extends Exception {
    yt(String message) {
        super(message);
    }
}
