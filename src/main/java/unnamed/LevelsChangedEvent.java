/*
 * Immutable event carrying a single int level, read through getLevel.
 */
package unnamed;

public final class LevelsChangedEvent {
    private final int level;

    public LevelsChangedEvent(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
