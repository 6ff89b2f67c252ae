package unnamed;

public final class VisualQualityEvent {
    /**
     * Quality value carried by the event, set once at construction.
     */
    private final int quality;

    public VisualQualityEvent(int quality) {
        this.quality = quality;
    }

    public int getQuality() {
        return quality;
    }
}
