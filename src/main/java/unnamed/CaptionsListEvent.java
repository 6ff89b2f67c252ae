/*
 * Holds caption tracks as LevelEntry items; the list passed in is stored as is.
 */
package unnamed;

import java.util.List;

public final class CaptionsListEvent {
    private final List<LevelEntry> tracks;

    public CaptionsListEvent(List<LevelEntry> tracks) {
        this.tracks = tracks;
    }

    public List<LevelEntry> getTracks() {
        return tracks;
    }
}
