/*
 * Holds one public callback, null until set, with separate hooks for entering and leaving
 * fullscreen.
 */
package unnamed;

/**
 * Tells the app, through its callback, when the page enters or leaves fullscreen.
 */
public final class FullscreenHelper {
    public Callback callback;

    public interface Callback {
        void onFullscreenEnter();

        void onFullscreenExit();
    }
}
