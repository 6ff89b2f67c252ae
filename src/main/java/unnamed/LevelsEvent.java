/*
 * Immutable holder of a level list; the list is stored as passed, not copied.
 */
package unnamed;

import java.util.List;

public final class LevelsEvent {
    private final List<LevelEntry> levels;

    public LevelsEvent(List<LevelEntry> levels) {
        this.levels = levels;
    }

    public List<LevelEntry> getLevels() {
        return levels;
    }
}
