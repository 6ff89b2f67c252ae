/*
 * Immutable pair of a duration and a buffer amount, set once at construction.
 */
package unnamed;

public final class TimeEvent {
    private final double duration;
    private final double buffer;

    public TimeEvent(double duration, double buffer) {
        this.duration = duration;
        this.buffer = buffer;
    }

    public double getDuration() {
        return duration;
    }

    public double getBuffer() {
        return buffer;
    }
}
