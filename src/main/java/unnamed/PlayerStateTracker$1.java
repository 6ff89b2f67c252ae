package unnamed;

import java.util.ArrayList;

final class PlayerStateTracker$1 extends ArrayList<PlaylistItem> {
    final PlayerStateTracker val$tracker;
    final PlaylistItem val$baseItem;

    PlayerStateTracker$1(PlayerStateTracker tracker, PlaylistItem playlistItem) {
        this.val$tracker = tracker;
        this.val$baseItem = playlistItem;
        add(this.val$baseItem);
    }
}
