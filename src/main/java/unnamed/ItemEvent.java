/*
 * Immutable event pairing a playlist index with its PlaylistItem. Neither value is checked, so
 * item may be null.
 */
package unnamed;

public final class ItemEvent {
    private final int index;
    private final PlaylistItem item;

    public ItemEvent(int index, PlaylistItem item) {
        this.index = index;
        this.item = item;
    }

    public int getIndex() {
        return index;
    }

    public PlaylistItem getItem() {
        return item;
    }
}
