/*
 * A playlist list that starts with one base item and keeps that item and its state tracker to
 * refer to later.
 */
package unnamed;

import java.util.ArrayList;

final class SingleItemPlaylist extends ArrayList<PlaylistItem> {
    final PlayerStateTracker tracker;
    final PlaylistItem baseItem;

    SingleItemPlaylist(PlayerStateTracker tracker, PlaylistItem playlistItem) {
        this.tracker = tracker;
        this.baseItem = playlistItem;
        add(this.baseItem);
    }
}
