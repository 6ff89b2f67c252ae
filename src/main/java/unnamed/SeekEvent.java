/*
 * Carries the position and buffer values that come with a seek, both as doubles.
 */
package unnamed;

public final class SeekEvent {
    private final double position;
    private final double buffer;

    public SeekEvent(double position, double buffer) {
        this.position = position;
        this.buffer = buffer;
    }

    public double getPosition() {
        return position;
    }

    public double getBuffer() {
        return buffer;
    }
}
