/*
 * Carries the page's playlist to playlist listeners; the list is kept as given, not copied.
 */
package unnamed;

import java.util.List;

public final class PlaylistEvent {
    private final List<PlaylistItem> playlist;

    public PlaylistEvent(List<PlaylistItem> playlist) {
        this.playlist = playlist;
    }

    public List<PlaylistItem> getPlaylist() {
        return playlist;
    }
}
