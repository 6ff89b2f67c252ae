/*
 * Reports playback time on every poll, converting milliseconds to seconds and capping the time at
 * the duration when the duration is above zero; the current time fills both of the first two time
 * arguments.
 */
package unnamed;

public final class TimeProgressPoller extends ProgressPoller {
    protected final MediaPlayerBase media;
    private final PlayerPageCallbacks listener;

    public TimeProgressPoller(PlayerPageCallbacks listener, MediaPlayerBase mediaPlayer) {
        this.listener = listener;
        this.media = mediaPlayer;
    }

    @Override // unnamed.ProgressPoller
    public final void tick() {
        double currentTime = this.media.getCurrentTime() / 1000.0d;
        double duration = this.media.getDuration() / 1000.0d;
        if (currentTime > duration && duration > 0.0d) {
            currentTime = duration;
        }
        this.listener.onTimeUpdate(this.media.getProviderId(), currentTime, currentTime, duration);
    }
}
