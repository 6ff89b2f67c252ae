/*
 * Lets player components register listeners, one method per event kind: ad events use
 * ProviderEvents types and the rest use PlayerEvents types. The interface offers no way to remove
 * a listener. Errors come in through two entry points, each taking a message and the exception
 * behind it. onSetupError is the one paired with addSetupErrorListener.
 */
package unnamed;

/**
 * Where the player's listeners register and where errors from the native side enter the
 * event flow. JsEventBridge implements it.
 */
public interface EventDispatcher {
    /**
     * Ad listeners are typed by ProviderEvents, and every listener from
     * addAudioTrackChangedListener on is typed by PlayerEvents.
     */
    void addAdPlayListener(ProviderEvents.AdPlayListener listener);

    void addAdPauseListener(ProviderEvents.AdPauseListener listener);

    void addAdSkippedListener(ProviderEvents.AdSkippedListener listener);

    void addAdTimeListener(ProviderEvents.AdTimeListener listener);

    void addAdCompleteListener(ProviderEvents.AdCompleteListener listener);

    void addBeforePlayListener(ProviderEvents.BeforePlayListener listener);

    void addAudioTrackChangedListener(PlayerEvents.AudioTrackChangedListener listener);

    void addSetupErrorListener(PlayerEvents.SetupErrorListener listener);

    /**
     * Time listeners hear the position updates that EventParser.parseTime builds.
     */
    void addTimeListener(PlayerEvents.TimeListener listener);

    void addVisualQualityListener(PlayerEvents.VisualQualityListener listener);

    void addAudioTracksListener(PlayerEvents.AudioTracksListener listener);

    void addBufferChangeListener(PlayerEvents.BufferChangeListener listener);

    void addBufferListener(PlayerEvents.BufferListener listener);

    void addCaptionsChangedListener(PlayerEvents.CaptionsChangedListener listener);

    void addCaptionsListListener(PlayerEvents.CaptionsListListener listener);

    void addCompleteListener(PlayerEvents.CompleteListener listener);

    void addControlBarVisibilityListener(PlayerEvents.ControlBarVisibilityListener listener);

    void addFullscreenListener(PlayerEvents.FullscreenListener listener);

    void addIdleListener(PlayerEvents.IdleListener listener);

    void addLevelsListener(PlayerEvents.LevelsListener listener);

    void addLevelsChangedListener(PlayerEvents.LevelsChangedListener listener);

    void addMuteListener(PlayerEvents.MuteListener listener);

    void addPauseListener(PlayerEvents.PauseListener listener);

    void addPlayListener(PlayerEvents.PlayListener listener);

    void addPlaybackRateListener(PlayerEvents.PlaybackRateListener listener);

    void addPlaylistItemListener(PlayerEvents.PlaylistItemListener listener);

    void addPlaylistListener(PlayerEvents.PlaylistListener listener);

    void addControlsListener(PlayerEvents.ControlsListener listener);

    void addSeekListener(PlayerEvents.SeekListener listener);

    /**
     * Feeds a runtime error into the same flow that the page's events use.
     */
    void dispatchError(String message, Exception cause);

    /**
     * Kept separate from dispatchError, so setup failures reach the setup error listeners.
     */
    void onSetupError(String message, Exception cause);
}
