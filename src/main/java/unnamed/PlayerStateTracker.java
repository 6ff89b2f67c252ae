package unnamed;

import java.util.List;

public final class PlayerStateTracker implements ProviderEvents.MetaListener, ProviderEvents.TimeListener, ProviderEvents.ErrorListener, PlayerEvents.ReadyListener, PlayerEvents.ProviderChangeListener, PlayerEvents.ItemChangeListener, PlayerEvents.BufferListener, PlayerEvents.CaptionsListener, PlayerEvents.PauseListener, PlayerEvents.FullscreenListener, PlayerEvents.VolumeListener, PlayerEvents.PlaylistListener, PlayerEvents.LevelListener, PlayerEvents.QualityListener, PlayerEvents.IndexListener, PlayerEvents.TimeUpdateListener, PlayerEvents.SeekListener, PlayerEvents.ControlsListener, PlayerEvents.PlayListener, PlayerEvents.IdleListener, PlayerEvents.CompleteListener, PlayerEvents.MuteListener, PlayerEvents.SpeedListener {
    public List<CaptionTrack> captionTracks;
    public PlayerConfig config;
    public double duration;
    public boolean fullscreen;
    public float speed = 1.0f;
    public boolean muted;
    public boolean controls;
    public boolean controlsVisible;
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
    public List<PlaylistEntry> playlistItems;
    public List<PlaylistItem> playlist;
    public ProviderEvent provider;

    public PlayerStateTracker(EventDispatcher client, PlayerConfig config) {
        this.config = config;
        this.muted = this.config.getMute();
        this.controlsVisible = this.config.getControls();
        client.addListener((PlayerEvents.PauseListener) this);
        client.addListener((PlayerEvents.VolumeListener) this);
        client.addListener((PlayerEvents.FullscreenListener) this);
        client.addListener((PlayerEvents.QualityListener) this);
        client.addListener((PlayerEvents.IndexListener) this);
        client.addListener((PlayerEvents.PlayListener) this);
        client.addListener((PlayerEvents.IdleListener) this);
        client.addListener((PlayerEvents.PlaylistListener) this);
        client.addListener((PlayerEvents.MuteListener) this);
        client.addListener((PlayerEvents.SpeedListener) this);
        client.addListener((PlayerEvents.ProviderChangeListener) this);
        client.addListener((ProviderEvents.ErrorListener) this);
        client.addListener((PlayerEvents.SeekListener) this);
        client.addListener((PlayerEvents.ItemChangeListener) this);
        client.addListener((PlayerEvents.BufferListener) this);
        client.addListener((PlayerEvents.ReadyListener) this);
        client.addListener((PlayerEvents.ControlsListener) this);
        client.addListener((PlayerEvents.LevelListener) this);
        client.addListener((PlayerEvents.CaptionsListener) this);
        client.addListener((PlayerEvents.TimeUpdateListener) this);
        client.addListener((ProviderEvents.TimeListener) this);
        client.addListener((ProviderEvents.MetaListener) this);
        client.addListener((PlayerEvents.CompleteListener) this);
    }

    @Override
    public final void onMute(BooleanEvent event) {
        this.controls = event.getValue();
    }

    @Override
    public final void onIdle(IdleEvent event) {
        this.state = PlaybackState.IDLE;
    }

    @Override
    public final void onPause(PauseEvent event) {
        this.state = PlaybackState.PAUSED;
    }

    @Override
    public final void onPlay(PlayEvent event) {
        this.state = PlaybackState.PLAYING;
    }

    @Override
    public final void onBuffer(BufferEvent event) {
        this.state = PlaybackState.BUFFERING;
    }

    @Override
    public final void onComplete(CompleteEvent event) {
        this.state = PlaybackState.COMPLETE;
    }

    @Override
    public final void onSpeed(float spd) {
        this.speed = spd;
    }

    @Override
    public final void onFullscreen(FullscreenEvent event) {
        this.fullscreen = event.getFullscreen();
    }

    @Override
    public final void onControls(ControlsEvent event) {
        this.controlsVisible = event.getControls();
    }

    @Override
    public final void onPause(PauseEvent2 event) {
        this.state = PlaybackState.PAUSED;
    }

    @Override
    public final void onPlay(PlayEvent2 event) {
        this.state = PlaybackState.PLAYING;
    }

    @Override
    public final void onPlaylist(PlaylistEvent event) {
        this.playlistItems = event.getPlaylist();
    }

    @Override
    public final void onPlaylistItems(PlaylistItemsEvent event) {
        this.playlist = event.getItems();
    }

    @Override
    public final void onTime(TimeEvent event) {
        this.duration = event.getDuration();
        this.buffer = event.getBuffer();
    }

    @Override
    public final void onItem(ItemEvent event) {
        this.itemIndex = event.getIndex();
        this.currentItem = event.getItem();
    }

    @Override
    public final void onSeek(SeekEvent event) {
        this.position = event.getPosition();
        this.buffer = event.getBuffer();
    }

    @Override
    public final void onProvider(ProviderEvent event) {
        this.provider = event;
    }

    @Override
    public final void onLevel(LevelEvent event) {
        this.level = event.getLevel();
    }

    @Override
    public final void onVolume(VolumeEvent event) {
        this.volume = event.getVolume();
    }

    @Override
    public final void onCaptions(CaptionsEvent event) {
        this.captionTracks = event.getTracks();
    }

    @Override
    public final void onIndex(IndexEvent event) {
        this.playlistIndex = event.getIndex();
    }

    @Override
    public final void onQuality(QualityEvent event) {
        this.quality = event.getQuality();
    }

    @Override
    public final void onLevels(LevelsEvent event) {
        this.levels = event.getLevels();
    }
}
