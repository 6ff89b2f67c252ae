package unnamed;

/**
 * Stand-in: the engine's array of track groups; b is its length.
 */
public final class acz {
    public final int b;
    private final acy[] groups;

    public acz(acy... groups) {
        this.groups = groups;
        this.b = groups.length;
    }

    public acy a(int index) {
        return groups[index];
    }
}
