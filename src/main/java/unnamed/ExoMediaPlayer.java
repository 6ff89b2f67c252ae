/*
 * Adapts an ExoPlayer instance to the web-view player. Calls from MediaPlayerBase (play, pause,
 * seek, load, track and mute changes) are posted to mainHandler and applied to player2. Player
 * callbacks (state, format, cue, timeline, error) become triggerEvent scripts sent through
 * eventBridge. load resets state and asks mediaLoader to prepare a player; onPlayerCreated then
 * registers this object and a MetadataAdapter on it and starts stall polling, and release later
 * unregisters them and drops player2. onStateChanged drives the item lifecycle, sharing
 * playerState, seekPending, itemLoaded and the time-shift flags with the other callbacks.
 */
package unnamed;

import android.os.Handler;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.longtailvideo.jwplayer.ads.AdsController;
import com.longtailvideo.jwplayer.freewheel.FwController;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * MediaPlayer implementation that uses ExoPlayer.
 * This class provides all exo player controls and callbacks.
 */
public final class ExoMediaPlayer extends MediaPlayerBase implements ExoPlayerController.PlayerCreatedListener, PlayerCallbacks.ItemListener,
        PlayerCallbacks.PlaybackListener, ExoPlayerWrapper.CueListener, ExoPlayerWrapper.TrackListener,
        ExoPlayerWrapper.PlaybackParamsListener, ContentCompleteListener {

    /**
     * Taken from the player in onPlayerCreated; pause calls it only when canPause returns true.
     */
    MediaControlAdapter mediaControl;
    /**
     * Created per player in onPlayerCreated; onVideoFormatChanged, onCuesChanged and
     * onStateChanged dereference it without a null check, so they need onPlayerCreated to have run
     * first.
     */
    public JsTrackEmitter trackSelector;
    /**
     * Current player, or null before onPlayerCreated and after release; most posted actions check
     * it before use.
     */
    public ExoPlayerWrapper player2;

    /**
     * Item duration in ms, or -1 when unknown. It is set from the position argument of load.
     */
    public long durationMs = -1;
    /**
     * Cleared on each load and set after the first READY state has sent itemLoaded; READY sends
     * that event only while this is false.
     */
    boolean itemLoaded;
    /**
     * Set by updateSeekState when the player is not seekable; with timeShifted false it makes
     * getCurrentTime and getDuration return -1.
     */
    public boolean audioOnly;
    /**
     * True when the player is not seekable and the window's default position exceeds 120000 ms;
     * times are then reported as negative offsets, and the first playing READY seeks to the
     * default position.
     */
    boolean timeShifted;
    /**
     * Set by seek and cleared by load and by the next READY, which then ticks the progress poller
     * and sends seeked.
     */
    boolean seekPending;
    /**
     * -1 means no choice; a value set before the player exists is applied in onPlayerCreated, and
     * release resets it.
     */
    int subtitleTrackIndex = -1;
    public AdsController adsManager;
    public FwController freewheelController;
    /**
     * Parsed from the load type string by MediaTypes.fromString and passed to preparePlayer by
     * reloadCurrent.
     */
    int mediaType;
    /**
     * Together with suspended, makes the next BUFFERING state clear both flags instead of sending
     * a buffering stateChange.
     */
    public boolean pausePending;
    /**
     * timeShiftActive and timeShiftAnchor are written by pause for time-shifted items (anchor is
     * wall-clock ms plus current position) and cleared by resetPlaybackState.
     */
    boolean timeShiftActive = false;
    long timeShiftAnchor = 0;
    public boolean ended = false;
    public int[] selectedTracks;
    public boolean suspended;
    private JsEventBridge metadataSink;
    /**
     * Audio track to restore on unmute; load resets it to 0, and setCurrentAudioTrack and muting
     * update it.
     */
    int audioTrackIndex = 0;
    /**
     * Rate passed to preparePlayer; set by load and by onPlaybackParams.
     */
    float playbackRate = 1.0f;
    /**
     * Holds load's playerReady argument; when true, load prepares no player and reports itemLoaded
     * with duration 0.
     */
    boolean isLive;
    /**
     * Url recorded when mute or the audio track changes; applyMuteState reuses audioTrackIndex
     * only while this matches the current url.
     */
    String lastUrl;
    boolean muted = false;
    /**
     * A copy-on-write set, so iterating it from callbacks never throws
     * ConcurrentModificationException if listeners change meanwhile.
     */
    CopyOnWriteArraySet<PlayerListener> listeners = new CopyOnWriteArraySet<>();
    FullscreenHelper adsHelper;
    /**
     * Created lazily on READY and set to null by stopProgressTracking and release, so a later
     * READY builds a fresh one.
     */
    private TimeProgressPoller progressTracker;
    /**
     * Built once per player by startBufferingMonitor; cancelStallMonitor only stops it, while
     * release also drops it.
     */
    private StateProgressPoller stallMonitor;
    private MetadataAdapter metadataAdapter;
    /**
     * Guards the single seek to the default position for time-shifted items; reset by
     * resetPlaybackState.
     */
    private boolean startupDone;
    /**
     * All posted work in this class runs on this Handler's looper thread.
     */
    private Handler mainHandler;
    // 1 = idle, 2 = buffering, 3 = ready, 4 = ended, 5 = preparing
    private int playerState = 1;
    /**
     * Default position in ms of the first timeline window, compared with 120000 in
     * updateSeekState.
     */
    private long seekableWindow;
    /**
     * Creates and releases the player; this object is its playerListener only between loadItem and
     * release.
     */
    public ExoPlayerController mediaLoader;
    /**
     * Read and written only through the synchronized setPreload and isPreload, because load writes
     * it from a posted task.
     */
    private boolean preload;
    private StringProvider strings;

    /**
     * The listener argument is added to listeners unchecked; events reach JavaScript only after
     * the base class's setEventBridge has been called.
     */
    public ExoMediaPlayer(Handler mainHandler, ExoPlayerController playerController, JsEventBridge metadataListener, PlayerConfig source,
                          FullscreenHelper adsHelper, StringProvider strings, PlayerListener listener) {
        super(source);
        this.mainHandler = mainHandler;
        mediaLoader = playerController;
        metadataSink = metadataListener;
        this.adsHelper = adsHelper;
        this.strings = strings;
        listeners.add(listener);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unAppliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    /**
     * Registers this object for video, track, player event, cue and playback-parameter callbacks,
     * and installs a MetadataAdapter as both metadata and track listener so it also sees format
     * changes. It then builds the JsTrackEmitter, applies a subtitle track chosen before the
     * player existed, starts stall polling, reapplies the mute state and posts the subtitle style
     * for source to mediaLoader.
     */
    @Override
    public void onPlayerCreated(ExoPlayerWrapper activePlayer) {
        player2 = activePlayer;
        mediaControl = activePlayer.mediaControl;
        player2.addVideoListener(this);
        player2.addTrackListener(this);
        player2.eventListeners.add(this);
        metadataAdapter = new MetadataAdapter(eventBridge, metadataSink, getProviderId());
        player2.addCueListener(this);
        player2.metadataListener = metadataAdapter;
        player2.addTrackListener(metadataAdapter);
        player2.playbackParamListeners.add(this);
        this.trackSelector = new JsTrackEmitter(player2, eventBridge, getProviderId());
        if (subtitleTrackIndex != -1)
            trackSelector.onTrackSelected(JsTrackEmitter.subtitleType, subtitleTrackIndex);

        startBufferingMonitor();
        applyMuteState();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                mediaLoader.applySubtitleStyle(source);
            }
        });
    }

    /**
     * Does nothing without a player; an existing poller is reused, so a second call only restarts
     * the same one.
     */
    final void startBufferingMonitor() {
        if (player2 != null) {
            if (stallMonitor == null)
                stallMonitor = new StateProgressPoller(eventBridge, player2, this);

            stallMonitor.start();
        }
    }

    /**
     * Besides storing the config, pushes its subtitle style to mediaLoader at once rather than
     * through the handler.
     */
    @Override
    public void setSource(PlayerConfig source) {
        super.setSource(source);
        mediaLoader.applySubtitleStyle(source);
    }

    /**
     * Reports only when more than one video format exists. The new format is matched to a quality
     * entry by width, height and bitrate, and a new entry is built from those values when none
     * matches; a first selected index of 0 counts as auto. Example: formats 1280x720 and 640x360,
     * selection 0, new format 640x360 sends visualQuality with 'auto', that entry's JSON and the
     * fixed trailing 'auto'.
     */
    @Override
    public void onVideoFormatChanged(Format format) {
        if (trackSelector.exoPlayer.getTrackFormats(0).size() > 1) {
            boolean isAuto = trackSelector.selectedTrackIndices[0] == 0;
            PlaylistEntry track = null;
            for (PlaylistEntry entry : trackSelector.qualityTracks) {
                if (entry.getWidth() == format.width && entry.getHeight() == format.height && entry.getBitrate() == format.bitrate) {
                    track = entry;
                    break;
                }
            }

            if (track == null) {
                track = TrackFactory.create(format.width, format.height, format.bitrate);
            }

            eventBridge.runScript(new StringBuilder()
                    .append("triggerEvent('visualQuality', '").append(getProviderId())
                    .append("', ").append(isAuto ? "'auto'" : "'manual'").append(", ")
                    .append(track.toJson()).append(", '")
                    .append("auto")
                    .append("');")
                    .toString());
        }
    }

    @Override
    public void onAudioFormatChanged(Format format) {
    }

    // Process any throwable that is reported from ExoPlayer
    @Override
    public void onError(Exception e) {
        // Unwrap nested causes of wrapped playback exceptions
        Throwable cause;
        // Walks down the cause chain while the current throwable is an ExoPlaybackException,
        // stopping at the first other type or at the end of the chain.
        for (cause = e; cause.getCause() != null && cause instanceof ExoPlaybackException; cause = cause.getCause()) {
        }

        // Picks a localized message by the innermost cause's type, e.g. an ExoPlaybackException
        // wrapping an IOException yields the io text. Order matters: InvalidResponseCodeException
        // extends HttpDataSourceException, which extends IOException, so the specific checks must
        // come first.
        String customError;
        if (cause instanceof UnrecognizedInputFormatException) {
            customError = strings.getString(R.string.jw_error_unrecognized_input_format_exception);
        } else if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
            // A DecoderInitializationException with a non-null decoderName gets no custom text and
            // falls back to the exception message.
            if (((MediaCodecRenderer.DecoderInitializationException) cause).decoderName == null) {
                customError = strings.getString(R.string.jw_error_decoder_initialization_exception);
            } else {
                customError = null;
            }
        } else if (cause instanceof IllegalArgumentException) {
            customError = strings.getString(R.string.jw_error_illegal_argument_exception);
        } else if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
            customError = strings.getString(R.string.jw_error_invalid_response_code_exception);
        } else if (cause instanceof HttpDataSource.HttpDataSourceException) {
            customError = strings.getString(R.string.jw_error_http_data_source_exception);
        } else if (cause instanceof IOException) {
            customError = strings.getString(R.string.jw_error_io_exception);
        } else {
            customError = null;
        }

        // An empty or missing localized string falls back to the message of the original
        // exception, not of the unwrapped cause.
        if (customError == null || customError.isEmpty())
            customError = e.getMessage();

        // Send error to javascript and player listeners
        eventBridge.onError(getProviderId(), customError, e);
        // Null entries are skipped because the constructor adds its listener argument unchecked.
        for (PlayerListener listener : listeners) {
            if (listener != null)
                listener.onError(e);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("onError(): ").append(e).append(" user facing message:").append(customError);
    }

    /**
     * The base load runs synchronously to store url, headers and provider id; the rest is posted
     * to the handler. When playerReady is false, it resets state, releases the current player and
     * prepares a new one paused; when true, no player is prepared and only itemLoaded with
     * duration 0 is sent.
     */
    @Override
    public void load(final String playerId, final String url, final String type, final String httpHeaders, final boolean playerReady, final float position, final boolean preload, final float rate) {
        super.load(playerId, url, type, httpHeaders, playerReady, position, preload, rate);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setPreload(preload);

                // Preload loads do not tell listeners that an item is loading.
                if (!preload) {
                    for (PlayerListener listener : listeners) {
                        listener.onItemLoading();
                    }
                }
                itemLoaded = false;
                seekPending = false;
                isLive = playerReady;
                mediaType = MediaTypes.fromString(type);
                // Position is taken in seconds: 12.5 gives 12500 ms, and -1 leaves the duration
                // unknown.
                durationMs = position != -1 ? (int) (position * 1000) : -1;
                audioTrackIndex = 0;
                playbackRate = rate;

                if (!isLive) {
                    resetPlaybackState();
                    // Must precede reloadCurrent, because release clears
                    // mediaLoader.playerListener, which loadItem then sets again.
                    release(true);
                    reloadCurrent(false);
                } else {
                    // Tell the player that the item is loaded and ready to go
                    eventBridge.runScript("triggerEvent('itemLoaded', '" + getProviderId() + "', 0);");
                }
            }
        });
    }

    /**
     * Registers this object as mediaLoader's playerListener before asking it to prepare a player
     * with the given url, headers, duration and the current playbackRate.
     */
    public final void loadItem(String urlStr, boolean isPlaying, int mediaType, Map<String, String> headers, long duration) {
        mediaLoader.playerListener = this;
        mediaLoader.preparePlayer(urlStr, isPlaying, duration, true, mediaType, headers, playbackRate);
    }

    /**
     * Resends the subtitle track list with the current subtitle selection only when hasCues is
     * false, the emitter has not marked subtitles ready, and the cue list is non-empty.
     */
    @Override
    public void onCuesChanged(List<Cue> cues, boolean hasCues) {
        if (!hasCues && (!trackSelector.subtitlesReady && cues.size() > 0))
            trackSelector.sendSubtitleTracks(trackSelector.subtitleTracks, trackSelector.selectedTrackIndices[JsTrackEmitter.subtitleType]);
    }

    /**
     * Null parameters reset the rate to 1 through setPlaybackRate; otherwise the new value is
     * stored and sent as playbackRateChanged once an event bridge is attached.
     */
    @Override
    public synchronized void onPlaybackParams(PlaybackParameters param) {
        if (param == null) {
            setPlaybackRate(1.0f);
        } else {
            playbackRate = param.pitch;
            if (eventBridge != null) {
                eventBridge.runScript(
                        new StringBuilder()
                                .append("triggerEvent('playbackRateChanged', '")
                                .append(getProviderId())
                                .append("', ")
                                .append(playbackRate)
                                .append(");")
                                .toString());
            }
        }
    }

    // Reports the seekable range of the first window of the new timeline
    @Override
    public void onTimelineChanged(Timeline timeline) {
        if (!timeline.isEmpty()) {
            Timeline.Window window = new Timeline.Window();
            timeline.getWindow(0, window);
            // The range is sent in seconds: a 90000 ms window gives 0 to 90.0.
            eventBridge.runScript(
                    new StringBuilder()
                            .append("triggerEvent('seekableRangeChanged', '")
                            .append(getProviderId())
                            .append("', 0, ")
                            .append(window.getDurationMs() / 1000.0)
                            .append(");")
                            .toString());
            // Stored so that updateSeekState can compare it with 120000 ms.
            seekableWindow = window.getDefaultPositionMs();
            updateSeekState();
        }
    }

    /**
     * Skipped while idle (1) or preparing (5). Otherwise a non-seekable player counts as
     * audioOnly, and also as timeShifted when the default position exceeds two minutes. Example:
     * not seekable with a default position of 150000 sets both flags; 60000 sets only audioOnly.
     */
    private void updateSeekState() {
        if (playerState != 1 && playerState != 5) {
            boolean notSeekable = !player2.seekable;
            audioOnly = notSeekable;
            timeShifted = notSeekable && seekableWindow > 120000;
        }
    }

    @Override
    public void onStateChanged(boolean playing, int playerState) {
        StringBuilder sb = new StringBuilder();

        String stateStr = "";
        switch (playerState) {
            case 2:
                stateStr = "BUFFERING";
                break;
            case 4:
                stateStr = "ENDED";
                break;
            case 1:
                stateStr = "IDLE";
                break;
            case 3:
                stateStr = "READY";
                break;
            case 5:
                stateStr = "PREPARING";
                break;
        }

        sb.append("onStateChanged(").append(playing).append(", ").append(stateStr).append("), mItemLoadedCalled == ").append(itemLoaded);

        // Stored before updateSeekState runs, since that method ignores the idle and preparing
        // states.
        this.playerState = playerState;
        if (playerState == 3) {
            updateSeekState();

            // READY after a seek ticks the progress poller once and then sends seeked.
            if (seekPending) {
                seekPending = false;
                if (player2 != null) {
                    if (progressTracker == null)
                        progressTracker = new TimeProgressPoller(eventBridge, this);

                    progressTracker.tick();
                }
                // Seek has been perform. Let the downstream know that.
                eventBridge.runScript("triggerEvent('seeked', '" + getProviderId() + "');");
            }

            if (!itemLoaded) {
                // An unknown or non-positive duration is reported as 0; 12500 ms becomes 12.5
                // seconds.
                double duration = durationMs > 0 ? durationMs / 1000.0 : 0.0;

                // Tell the player that the item is loaded and ready to go
                eventBridge.runScript(
                        new StringBuilder()
                                .append("triggerEvent('itemLoaded', '")
                                .append(getProviderId())
                                .append("', ")
                                .append(duration)
                                .append(");")
                                .toString());

                itemLoaded = true;
            }

            if (playing) {
                eventBridge.runScript("triggerEvent('stateChange', '" + getProviderId() + "', 'states.PLAYING');");

                // Start updating current state of player.
                if (player2 != null) {
                    if (progressTracker == null)
                        progressTracker = new TimeProgressPoller(eventBridge, this);

                    progressTracker.start();
                }

                // Listeners get onItemReady on every playing READY, not only the first.
                notifyItemReady();

                JsTrackEmitter trackSelector = this.trackSelector;
                ExoPlayerWrapper activePlayer = this.player2;
                // Points the emitter at the current player before formats are read from it.
                trackSelector.exoPlayer = activePlayer;
                List<Format> vidFormats;
                List<Format> audioFormats;
                List<Format> subtitleFormats;
                // Track lists load once per emitter, and only after at least one video or audio
                // format exists; indices 0, 1 and 2 are read as video, audio and subtitle formats.
                if (!trackSelector.qualityLoaded) {
                    vidFormats = activePlayer.getTrackFormats(0);
                    audioFormats = activePlayer.getTrackFormats(1);
                    subtitleFormats = activePlayer.getTrackFormats(2);
                    if (vidFormats.size() > 0 || audioFormats.size() > 0) {
                        trackSelector.loadQualityTracks(vidFormats);
                        trackSelector.loadAudioTracks(audioFormats);
                        trackSelector.loadSubtitleFormats(subtitleFormats);
                        trackSelector.qualityLoaded = true;
                    }
                }

                // Time-shifted items jump once to the default position on their first playing
                // READY.
                if (!startupDone && this.timeShifted) {
                    this.player2.player.seekToDefaultPosition();
                    this.startupDone = true;
                }
            }

        } else if (playerState == 2 && !this.suspended && !this.pausePending && !this.isPreload()) {
            // Buffering is reported only outside preload and when neither a suspend nor a pause is
            // pending.
            stopProgressTracking();
            eventBridge.runScript("triggerEvent('stateChange', '" + getProviderId() + "', 'states.BUFFERING');");
        } else if (playerState == 2 && !this.isPreload()) {
            // Outside preload, with a suspend or pause pending, BUFFERING just stops polling and
            // clears both flags without an event.
            this.stopProgressTracking();
            this.suspended = false;
            this.pausePending = false;
        } else if (playerState == 4) {
            // On ENDED both pollers stop. Without ads, completion goes straight to JavaScript;
            // with ads, the ads loader and schedule are told first, and completion is forwarded
            // only when no ad break remains pending.
            this.stopProgressTracking();
            this.cancelStallMonitor();
            if (this.adsManager == null) {
                this.onContentComplete();
            } else {
                this.adsManager.adsLoader.contentComplete();
                this.adsManager.adSchedule.markContentComplete();
                if (!this.adsManager.adSchedule.hasPendingAdBreak())
                    ((ContentCompleteListener) this.adsManager.contentCompleteListener).onContentComplete();
            }
        }

    }


    @Override
    public boolean supportsMedia(MediaTypeInfo mediaType) {
        // Accepts any media type whose parsed MIME type is non-null.
        return mediaType.getMimeType() != null;
    }

    @Override
    public boolean setFullscreen(final boolean enabled) {
        super.setFullscreen(enabled);
        this.mainHandler.post(new Runnable() {
            public void run() {
                FullscreenHelper helper = ExoMediaPlayer.this.adsHelper;
                if (helper.callback != null) {
                    if (enabled) {
                        helper.callback.onFullscreenEnter();
                    } else {
                        helper.callback.onFullscreenExit();
                    }
                }
            }
        });

        return true;
    }

    @Override
    public void play() {
        super.play();
        this.mainHandler.post(new Runnable() {
            public void run() {
                if (ExoMediaPlayer.this.player2 != null) {
                    ExoMediaPlayer.this.player2.setPlayWhenReady(true);
                }
            }
        });
    }

    @Override
    public void pause() {
        super.pause();
        this.mainHandler.post(new Runnable() {
            public void run() {
                if (ExoMediaPlayer.this.timeShifted && ExoMediaPlayer.this.player2 != null) {
                    ExoMediaPlayer.this.timeShiftAnchor = System.currentTimeMillis() + ExoMediaPlayer.this.player2.player.getCurrentPosition();
                    ExoMediaPlayer.this.timeShiftActive = true;
                }

                ExoMediaPlayer.this.stopProgressTracking();
                if (ExoMediaPlayer.this.freewheelController != null)
                    ExoMediaPlayer.this.freewheelController.onContentPause();
                if (ExoMediaPlayer.this.player2 == null)
                    return;

                if (ExoMediaPlayer.this.mediaControl != null && ExoMediaPlayer.this.mediaControl.canPause())
                    ExoMediaPlayer.this.mediaControl.pause();
            }
        });
    }

    @Override
    public void seek(float seekTo) {
        super.seek(seekTo);
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                float seekToPos = seekTo;
                seekToPos *= 1000.0f;

                ExoMediaPlayer.this.seekPending = true;
                ExoMediaPlayer.this.stopProgressTracking();
                if (ExoMediaPlayer.this.player2 != null) {
                    ExoMediaPlayer.this.player2.seekTo((int) seekToPos);
                    ExoMediaPlayer.this.player2.setPlayWhenReady(true);
                }
            }
        });
    }

    @Override
    public void setPlaybackRate(float rate) {
        super.setPlaybackRate(rate);
        if (this.player2 != null) {
            this.player2.setVolume(rate);
        }
    }

    @Override
    public void setCurrentQuality(final int index) {
        super.setCurrentQuality(index);
        this.mainHandler.post(new Runnable() {
            public void run() {
                ExoMediaPlayer.this.trackSelector.onTrackSelected(JsTrackEmitter.qualityType, index);
            }
        });
    }

    @Override
    public void setCurrentAudioTrack(final int index) {
        super.setCurrentAudioTrack(index);
        this.mainHandler.post(new Runnable() {
            public void run() {
                ExoMediaPlayer.this.trackSelector.onTrackSelected(JsTrackEmitter.audioType, index);
                ExoMediaPlayer.this.lastUrl = ExoMediaPlayer.this.getUrl();
                ExoMediaPlayer.this.audioTrackIndex = index;
            }
        });
    }

    @Override
    public void mute(final boolean muted) {
        super.mute(muted);
        this.mainHandler.post(new Runnable() {
            public void run() {
                ExoMediaPlayer.this.muted = muted;
                ExoMediaPlayer.this.lastUrl = ExoMediaPlayer.this.getUrl();
                ExoMediaPlayer.this.applyMuteState();
            }
        });
    }

    @Override
    public void stop() {
        super.stop();
        this.mainHandler.post(new Runnable() {
            public void run() {
                ExoMediaPlayer.this.release(true);
            }
        });
    }

    @Override
    public void setSubtitlesTrack(final int index) {
        super.setSubtitlesTrack(index);
        this.mainHandler.post(new Runnable() {
            public void run() {
                if (ExoMediaPlayer.this.trackSelector != null)
                    ExoMediaPlayer.this.trackSelector.onTrackSelected(JsTrackEmitter.subtitleType, index);

                ExoMediaPlayer.this.subtitleTrackIndex = index;
            }
        });
    }

    /**
     * Reuses url, headers, media type and duration from the last load.
     */
    public final void reloadCurrent(boolean playOnLoad) {
        loadItem(getUrl(), playOnLoad, mediaType, getHttpHeaders(), durationMs);
    }

    /**
     * Stops and drops both pollers, clears playback state, has mediaLoader release the player, and
     * then detaches every listener that onPlayerCreated registered, so the old player no longer
     * calls back. With no player, only the controller release and the resets run.
     */
    public final void release(boolean playOnRelease) {
        this.stopProgressTracking();
        this.cancelStallMonitor();
        this.resetPlaybackState();
        this.progressTracker = null;
        this.stallMonitor = null;
        this.mediaLoader.releasePlayer(playOnRelease);
        this.mediaLoader.playerListener = null;
        if (player2 != null) {
            this.player2.playbackParamListeners.remove(this);
            this.player2.videoListeners.remove(this);
            this.player2.cueListeners.remove(this);
            this.player2.removeTrackListener(this);
            this.player2.removeTrackListener(this.metadataAdapter);
            this.player2.eventListeners.remove(this);
            this.player2.metadataListener = null;
            this.player2 = null;
        }
        // Resets the subtitle choice so it is not applied to the next player.
        subtitleTrackIndex = -1;
    }

    @Override
    public boolean isAudioFile() {
        super.isAudioFile();
        List<Format> audioFormats = player2.getTrackFormats(1);
        List<Format> vidFormats = player2.getTrackFormats(0);
        List<Format> subtitleFormats = player2.getTrackFormats(2);

        return !audioFormats.isEmpty() && vidFormats.isEmpty() && subtitleFormats.isEmpty();
    }

    private void notifyItemReady() {
        for (PlayerListener listener : this.listeners) {
            listener.onItemReady();
        }
    }

    final synchronized void setPreload(boolean preload) {
        this.preload = preload;
    }

    @Override
    public synchronized long getCurrentTime() {
        if (this.player2 != null)
            return !this.audioOnly || this.timeShifted ? (this.timeShifted ? -1L * this.player2.player.getDuration() + Math.abs(this.player2.player.getCurrentPosition()) : this.player2.player.getCurrentPosition()) : -1;
        else return 0;
    }

    @Override
    public synchronized long getDuration() {
        if (player2 != null)
            return !audioOnly || timeShifted ? (timeShifted ? -1L * player2.player.getDuration() : player2.player.getDuration()) : -1;
        else return 0;
    }

    // Muting deselects the audio track; unmuting restores the last one chosen for the current url
    final void applyMuteState() {
        if (trackSelector != null) {
            if (this.muted) {
                // Before deselecting, keeps the current audio selection as the track to restore,
                // but only for the same url and when a track is selected.
                if (lastUrl != null && lastUrl.equals(this.getUrl())) {
                    int[] trackIndices = trackSelector.selectedTrackIndices;
                    if (trackIndices[JsTrackEmitter.audioType] != -1) {
                        audioTrackIndex = trackIndices[JsTrackEmitter.audioType];
                    }
                }

                trackSelector.onTrackSelected(JsTrackEmitter.audioType, -1);
            } else {
                // For the same url, restores audioTrackIndex if it differs; for a different url,
                // falls back to track 0.
                if (lastUrl != null && lastUrl.equals(this.getUrl())) {
                    if (trackSelector.selectedTrackIndices[JsTrackEmitter.audioType] != audioTrackIndex)
                        trackSelector.onTrackSelected(JsTrackEmitter.audioType, audioTrackIndex);
                } else if (trackSelector.selectedTrackIndices[JsTrackEmitter.audioType] != 0) {
                    trackSelector.onTrackSelected(JsTrackEmitter.audioType, 0);
                }
            }
        }

    }

    /**
     * Ticks once more before stopping, then drops the poller so the next READY creates a new one.
     */
    final void stopProgressTracking() {
        if (progressTracker != null) {
            progressTracker.tick();
            progressTracker.stop();
            progressTracker = null;
        }
    }

    /**
     * Stops the poller but keeps it, so startBufferingMonitor can restart the same instance.
     */
    public final void cancelStallMonitor() {
        if (stallMonitor != null)
            stallMonitor.stop();
    }

    final synchronized boolean isPreload() {
        return preload;
    }

    /**
     * Clears the seek and time-shift flags and returns playerState to idle; itemLoaded,
     * seekPending and the track choices are left unchanged.
     */
    final void resetPlaybackState() {
        timeShifted = audioOnly = false;
        seekableWindow = 0;
        playerState = 1;
        timeShiftActive = false;
        timeShiftAnchor = 0;
        startupDone = false;
    }

    @Override
    public void onContentComplete() {
        eventBridge.runScript(
                new StringBuilder().append("triggerEvent('stateChange', '")
                        .append(getProviderId()).append("', 'states.COMPLETE');").toString());
    }

    /**
     * Receives onItemLoading from load (not for preloads), onItemReady on each playing READY, and
     * onError.
     */
    public interface PlayerListener {
        void onItemReady();

        void onError(Exception e);

        void onItemLoading();
    }
}
