/*
 * On each poll, reports the buffered percentage together with the current time and duration in
 * seconds, but only when the percentage has changed since the last report.
 */
package unnamed;

public final class StateProgressPoller extends ProgressPoller {
    private final PlayerPageCallbacks listener;
    private MediaPlayerBase media;
    private final ExoPlayerWrapper player;
    /**
     * Starts at -1, so the first reading of any percentage from 0 upward differs from it and is
     * reported.
     */
    private int lastBufferedPercentage = -1;

    public StateProgressPoller(PlayerPageCallbacks listener, ExoPlayerWrapper player, MediaPlayerBase mediaPlayer) {
        this.listener = listener;
        this.player = player;
        this.media = mediaPlayer;
    }

    @Override // unnamed.ProgressPoller
    public final void tick() {
        int bufferedPercentage = this.player.player.getBufferedPercentage();
        if (bufferedPercentage != this.lastBufferedPercentage) {
            this.lastBufferedPercentage = bufferedPercentage;
            double currentTime = this.media.getCurrentTime() / 1000.0d;
            double duration = this.media.getDuration() / 1000.0d;
            // Caps the time at the duration once the duration is known: 12500 ms against 12000 ms
            // reports 12.0 s; a duration of 0 skips the cap.
            if (currentTime > duration && duration > 0.0d) {
                currentTime = duration;
            }
            this.listener.onBufferUpdate(this.media.getProviderId(), bufferedPercentage, currentTime, duration);
        }
    }
}
