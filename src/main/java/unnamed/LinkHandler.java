/*
 * Single-method callback that receives a URL string to handle.
 */
package unnamed;

/**
 * Opens a link that the page follows away from the player.
 */
public interface LinkHandler {
    void handleUrl(String url);
}
