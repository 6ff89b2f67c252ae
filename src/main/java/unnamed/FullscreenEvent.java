/*
 * Immutable event holding one flag: whether the player is now in fullscreen.
 */
package unnamed;

public final class FullscreenEvent {
    private final boolean fullscreen;

    public FullscreenEvent(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public boolean getFullscreen() {
        return fullscreen;
    }
}
