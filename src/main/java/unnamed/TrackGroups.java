/*
 * Holds a list of named track groups and the selected one; each Group keeps its tracks and whether
 * it is the default.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TrackGroups {
    List<Group> items;
    Group selected;

    public TrackGroups() {
        items = new ArrayList<>();
    }

    static final class Group {
        final String name;
        final MediaTrack[] tracks;
        final boolean isDefault;

        Group(String name, boolean isDefault, MediaTrack... tracks) {
            this.name = name;
            this.tracks = tracks;
            this.isDefault = isDefault;
        }
    }
}
