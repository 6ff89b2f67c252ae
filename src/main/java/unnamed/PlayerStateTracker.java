/*
 * Keeps a snapshot of player state by registering with an EventDispatcher for twenty event kinds
 * and copying each event's values into public fields. Playback state moves between IDLE, PAUSED,
 * PLAYING, BUFFERING and COMPLETE as the matching events arrive; ad pause and ad play map onto
 * PAUSED and PLAYING. Mute and controlsVisible start from the config, and the other fields keep
 * their defaults until their first event. Nothing is derived, so readers see whatever the latest
 * event carried.
 */
package unnamed;

import java.util.List;

public final class PlayerStateTracker implements ProviderEvents.AdPauseListener, ProviderEvents.AdPlayListener, PlayerEvents.PlaylistItemListener, PlayerEvents.BufferListener, PlayerEvents.CaptionsListListener, PlayerEvents.PauseListener, PlayerEvents.FullscreenListener, PlayerEvents.PlaylistListener, PlayerEvents.LevelsChangedListener, PlayerEvents.LevelsListener, PlayerEvents.VisualQualityListener, PlayerEvents.TimeListener, PlayerEvents.SeekListener, PlayerEvents.ControlsListener, PlayerEvents.ControlBarVisibilityListener, PlayerEvents.PlayListener, PlayerEvents.IdleListener, PlayerEvents.CompleteListener, PlayerEvents.MuteListener, PlayerEvents.PlaybackRateListener {
    public List<LevelEntry> captionTracks;
    public PlayerConfig config;
    public double duration;
    public boolean fullscreen;
    /**
     * Playback rate, starting at normal speed 1.0 until a rate event arrives.
     */
    public float speed = 1.0f;
    public boolean muted;
    public boolean controls;
    public boolean controlsVisible;
    /**
     * Starts as IDLE, so a reader sees IDLE before any play event.
     */
    public PlaybackState state = PlaybackState.IDLE;
    public PlaylistItem currentItem;
    public List<LevelEntry> levels;
    public int quality;
    public int level;
    public int playlistIndex;
    public int itemIndex;
    public int volume;
    public double position;
    public double buffer;
    public List<PlaylistItem> playlistItems;
    public List<PlaylistItem> playlist;

    /**
     * Listeners are added in the constructor, so only events fired after construction are
     * recorded.
     */
    public PlayerStateTracker(EventDispatcher events, PlayerConfig config) {
        this.config = config;
        this.muted = this.config.getMute();
        this.controlsVisible = this.config.getControls();
        events.addPauseListener(this);
        events.addFullscreenListener(this);
        events.addVisualQualityListener(this);
        events.addPlayListener(this);
        events.addIdleListener(this);
        events.addPlaylistListener(this);
        events.addMuteListener(this);
        events.addPlaybackRateListener(this);
        events.addSeekListener(this);
        events.addPlaylistItemListener(this);
        events.addBufferListener(this);
        events.addControlsListener(this);
        events.addControlBarVisibilityListener(this);
        events.addLevelsChangedListener(this);
        events.addLevelsListener(this);
        events.addCaptionsListListener(this);
        events.addTimeListener(this);
        events.addAdPauseListener(this);
        events.addAdPlayListener(this);
        events.addCompleteListener(this);
    }

    @Override
    public final void handle(BooleanEvent event) {
        // Sets controls from the boolean event; controlsVisible is updated separately by the
        // ControlsEvent handler.
        this.controls = event.getValue();
    }

    @Override
    public final void handle(MuteEvent event) {
        this.muted = event.getMute();
    }

    @Override
    public final void handle(IdleEvent event) {
        this.state = PlaybackState.IDLE;
    }

    @Override
    public final void handle(PauseEvent event) {
        this.state = PlaybackState.PAUSED;
    }

    @Override
    public final void handle(PlayEvent event) {
        this.state = PlaybackState.PLAYING;
    }

    @Override
    public final void handle(BufferEvent event) {
        this.state = PlaybackState.BUFFERING;
    }

    @Override
    public final void handle(CompleteEvent event) {
        this.state = PlaybackState.COMPLETE;
    }

    @Override
    public final void handle(float rate) {
        // The rate arrives as a bare float and is stored unchanged.
        this.speed = rate;
    }

    @Override
    public final void handle(FullscreenEvent event) {
        this.fullscreen = event.getFullscreen();
    }

    @Override
    public final void handle(ControlsEvent event) {
        this.controlsVisible = event.getControls();
    }

    @Override
    public final void handle(AdPauseEvent event) {
        // Ad pause and content pause set the same value, so state alone cannot tell them apart.
        this.state = PlaybackState.PAUSED;
    }

    @Override
    public final void handle(AdPlayEvent event) {
        this.state = PlaybackState.PLAYING;
    }

    @Override
    public final void handle(PlaylistEvent event) {
        this.playlistItems = event.getPlaylist();
    }

    @Override
    public final void handle(TimeEvent event) {
        // Time events update duration and buffer; in this class, position changes only on seek
        // events.
        this.duration = event.getDuration();
        this.buffer = event.getBuffer();
    }

    @Override
    public final void handle(ItemEvent event) {
        // Index and item are set together from the same event, so they describe the same playlist
        // entry.
        this.itemIndex = event.getIndex();
        this.currentItem = event.getItem();
    }

    @Override
    public final void handle(SeekEvent event) {
        this.position = event.getPosition();
        // A seek also refreshes the buffer value, which time events overwrite as well.
        this.buffer = event.getBuffer();
    }

    @Override
    public final void handle(LevelsChangedEvent event) {
        this.level = event.getLevel();
    }

    @Override
    public final void handle(CaptionsListEvent event) {
        this.captionTracks = event.getTracks();
    }

    @Override
    public final void handle(VisualQualityEvent event) {
        this.quality = event.getQuality();
    }

    @Override
    public final void handle(LevelsEvent event) {
        this.levels = event.getLevels();
    }
}
