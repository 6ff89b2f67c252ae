/*
 * Drives one player for a single media url and turns its callbacks into the wrapper's own listener
 * calls. The constructor prepares the source, so playback waits only for setPlayWhenReady(true)
 * and a surface. Reported states pass through notifyStateChanged, which folds the wrapper's own
 * playbackState into the player's state: startPlayback sets it to 3 and an error sets it to 1.
 * Track choices are stored as indexes and turned into fixed overrides on the DefaultTrackSelector.
 * A source error behind the live window re-prepares the same source; any other error goes to the
 * playback listeners.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Pair;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.SelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.ui.PlaybackControlView;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Wraps one player built from a URL: builds the media source, registers itself and a
 * PlayerAnalytics instance as listeners, and fans events out to listener collections.
 * Copy-on-write collections let listeners be added or removed while a notification loop runs.
 */
public final class ExoPlayerWrapper implements MetadataOutput, TextOutput, PlayerCallbacks, PlaybackControlView.VisibilityListener, Player.EventListener {
    /**
     * Shared by every instance; the policy is set once when the class loads.
     */
    private static final CookieManager cookieManager = new CookieManager();
    /**
     * The last surface passed to setSurface. startPlayback hands it to the player again, and it
     * stays null until a surface is set.
     */
    Surface surface;
    /**
     * True from an error until the next startPlayback; while it is set, position discontinuities
     * refresh the position snapshot.
     */
    private boolean sourceErrored;
    /**
     * The player itself, exposed for direct calls; it is built once, in the constructor.
     */
    public final SimpleExoPlayer player;
    private final DefaultTrackSelector trackSelector;
    /**
     * Kept so the live-window retry in onPlayerError can prepare the same source again.
     */
    MediaSource mediaSource;
    /**
     * The single optional receiver of stream metadata; while it is null, onMetadata drops the
     * metadata.
     */
    public MetadataListener metadataListener;
    /**
     * Together with lastPlayWhenReady, this is the last pair sent to the playback listeners;
     * notifyStateChanged compares against it to drop repeats.
     */
    private int lastState;
    private boolean lastPlayWhenReady;
    /**
     * The wrapper's own phase, separate from the player's state. This class assigns only 3 (in
     * startPlayback) and 1 (on error), and notifyStateChanged treats 2 as always reporting 5.
     */
    int playbackState;
    /**
     * The groups last seen by onTracksChanged, compared by reference.
     */
    private TrackGroupArray trackGroups;
    /**
     * The last indexes requested through selectTrack, returned unchanged by getTrackIndex even
     * when no override could be applied.
     */
    private int selectedVideoTrack;
    private int selectedAudioTrack;
    private int selectedSubtitleTrack;
    /**
     * Together with positionMs, a snapshot taken after an error and on discontinuities while
     * errored; -1 and C.TIME_UNSET mean no snapshot exists.
     */
    private int windowIndex;
    /**
     * Built once over the same player object.
     */
    public final MediaControlAdapter mediaControl;
    private long positionMs;
    /**
     * Changed only through setTrackSelectionLocked; a change to true records the video index in
     * savedTrackIndex.
     */
    boolean trackSelectionLocked;
    private int savedTrackIndex;

    /**
     * Recomputed on every timeline change from the manifest; true until the first timeline
     * arrives.
     */
    public boolean seekable;
    /**
     * Handles the player's video callbacks: the first rendered frame reports the current formats
     * to the track listeners, and size changes go to the playback listeners.
     */
    private final SimpleExoPlayer.VideoListener playerListener;
    /**
     * Playback listeners are kept in a list, so a listener added twice is called twice; the
     * set-based collections below ignore a repeat add.
     */
    public final CopyOnWriteArrayList<PlayerCallbacks.PlaybackListener> videoListeners;
    private final CopyOnWriteArraySet<TrackListener> trackListeners;
    public final CopyOnWriteArraySet<PlaybackParamsListener> playbackParamListeners;
    public final CopyOnWriteArraySet<CueListener> cueListeners;
    public final CopyOnWriteArraySet<PlayerCallbacks.ItemListener> eventListeners;
    private boolean autoStart;
    /**
     * Passed along with every cue update; this class itself only clears it, when subtitles are
     * switched off with index -1.
     */
    boolean subtitleOverride;

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public ExoPlayerWrapper(Context context, String url, int contentType, boolean allowRedirects, Map<String, String> headers, Handler handler, MediaDrmCallback drmCallback) {
        // The callbacks read trackListeners and videoListeners, which are assigned a few lines
        // below; both exist before the listener is registered with the player.
        playerListener = new SimpleExoPlayer.VideoListener() {
            @Override
            public final void onRenderedFirstFrame() {
                // Skipped entirely when no track listener is registered; a renderer is reported
                // only when it has more than one format.
                if (!trackListeners.isEmpty()) {
                    // Formats of every video group, flattened in group order.
                    List<Format> videoFormats = getTrackFormats(0);
                    if (videoFormats.size() > 1) {
                        for (TrackListener listener : trackListeners) {
                            // video index 0 stands for automatic selection, the formats start at 1
                            int index = getTrackIndex(0);
                            // Index 0 and index 1 both report videoFormats.get(0); index 3 reports
                            // get(2).
                            if (index > 0) {
                                index -= 1;
                            }
                            // Every track listener receives the same format, because the index is
                            // recomputed identically for each one.
                            listener.onVideoFormatChanged(videoFormats.get(index));
                        }
                    }
                    // Audio formats use the same flattening as video.
                    List<Format> audioFormats = getTrackFormats(1);
                    // Audio index -1 is a muted player, which has no audio format to report.
                    if (audioFormats.size() > 1 && getTrackIndex(1) >= 0) {
                        Iterator<TrackListener> iterator = trackListeners.iterator();
                        while (iterator.hasNext()) {
                            // Audio index 2 reports audioFormats.get(2).
                            TrackListener listener = iterator.next();
                            // Unlike video, the audio index is used as a list position without a
                            // shift.
                            listener.onAudioFormatChanged(audioFormats.get(getTrackIndex(1)));
                        }
                    }
                }
            }

            @Override
            public final void onVideoSizeChanged(int width, int height, int rotationDegrees, float pixelRatio) {
                Iterator<PlayerCallbacks.PlaybackListener> iterator = videoListeners.iterator();
                while (iterator.hasNext()) {
                    PlayerCallbacks.PlaybackListener listener = iterator.next();
                    // Size changes go to the playback listeners in the order they were added.
                    listener.onVideoSizeChanged(width, height, rotationDegrees, pixelRatio);
                }
            }
        };
        videoListeners = new CopyOnWriteArrayList<>();
        trackListeners = new CopyOnWriteArraySet<>();
        playbackParamListeners = new CopyOnWriteArraySet<>();
        cueListeners = new CopyOnWriteArraySet<>();
        eventListeners = new CopyOnWriteArraySet<>();
        // Subtitles start at -1, meaning none selected; video and audio start at 0.
        selectedSubtitleTrack = -1;
        // Treated as seekable until a timeline says otherwise.
        seekable = true;
        // The bandwidth estimate drives the adaptive selection, which picks tracks until
        // selectTrack sets an override.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        // Reads the same track selector and is handed to the media source, the DRM manager and the
        // player as their listener.
        PlayerAnalytics analytics = new PlayerAnalytics(trackSelector);
        // Throws IllegalStateException for a contentType outside -1..3, so construction fails
        // there.
        mediaSource = MediaSourceFactory.buildMediaSource(context, Uri.parse(url), contentType, allowRedirects, headers, handler, analytics);
        // Null when its creation threw; the renderers factory then receives that null.
        DrmSessionManager<FrameworkMediaCrypto> drmSessionManager = createDrmSessionManager(drmCallback, handler, analytics);
        // The renderers receive the DRM manager, or null when none could be made.
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context, drmSessionManager);
        // The player takes the renderers and the track selector that selectTrack and
        // selectSubtitleTrack later change.
        player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector);

        // This object receives state, error, timeline, track, metadata and text callbacks; the
        // analytics object additionally gets the audio and video debug events.
        player.addListener(this);
        player.addMetadataOutput(this);
        player.addTextOutput(this);
        player.addListener(analytics);
        player.setAudioDebugListener(analytics);
        player.setVideoDebugListener(analytics);
        player.addVideoListener(playerListener);

        // Preparing here starts loading at once; playback itself waits until
        // setPlayWhenReady(true) is called.
        player.prepare(mediaSource);

        mediaControl = new MediaControlAdapter(player);
        // With lastPlayWhenReady false by default, a first notifyStateChanged that computes state
        // 1 with playWhenReady false reports nothing.
        lastState = 1;
        // Set here but never read by the shown methods.
        autoStart = true;
        // No position snapshot exists until the first error.
        resetPosition();
    }

    /**
     * Returns the first renderer that has at least one track group and whose type matches the
     * mapping below; -1 when none does.
     */
    private int findRendererIndex(MappedTrackInfo trackInfo, int type) {
        // The loop walks renderers in the player's order, so with two video renderers the first
        // one that has tracks wins.
        for (int renderer = 0; renderer < trackInfo.length; renderer++) {
            // the player's track type for selection type 0, 1 or 2
            int trackType = type == 0 ? C.TRACK_TYPE_VIDEO : type == 1 ? C.TRACK_TYPE_AUDIO : type == 2 ? C.TRACK_TYPE_TEXT : C.TRACK_TYPE_METADATA;
            // Renderers of the right type that have no track groups are skipped.
            if (trackInfo.getTrackGroups(renderer).length != 0 && trackType == player.getRendererType(renderer)) {
                return renderer;
            }
        }
        return -1;
    }

    /**
     * Maps a flat index over all groups to (group, track). A group of length 0 still takes one
     * position, as track 0. Sizes [2, 0, 3]: index 1 gives (0, 1), 2 gives (1, 0), 5 gives (2, 2).
     * Null when the index is past the end.
     */
    private static Pair<Integer, Integer> findTrackPair(int index, TrackGroupArray groups) {
        // Counts flat positions across groups, in the order the groups are stored.
        int position = 0;
        for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
            TrackGroup group = groups.get(groupIndex);
            if (group.length > 0) {
                for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                    if (index == position) {
                        return new Pair<>(groupIndex, trackIndex);
                    }
                    position++;
                }
            } else {
                if (index == position) {
                    return new Pair<>(groupIndex, 0);
                }
                position++;
            }
        }
        return null;
    }

    /**
     * Any Throwable during creation yields null instead of propagating.
     */
    private static DrmSessionManager<FrameworkMediaCrypto> createDrmSessionManager(MediaDrmCallback drmCallback, Handler handler, PlayerAnalytics analytics) {
        // Stays null when creation throws, and the player is then built without DRM support.
        DefaultDrmSessionManager<FrameworkMediaCrypto> drmSessionManager = null;
        try {
            // Creates a Widevine manager that sends licence requests through drmCallback, with no
            // extra key-request parameters; DRM events go to the analytics object on the handler.
            drmSessionManager = DefaultDrmSessionManager.newWidevineInstance(drmCallback, null, handler, analytics);
        } catch (UnsupportedDrmException e) {
            // playback goes on without DRM
        } catch (Throwable e) {
            // playback goes on without DRM
        }
        return drmSessionManager;
    }

    /**
     * Listeners hear only changes of the (playWhenReady, state) pair; equal repeats are swallowed.
     * playbackState 2 always reports 5, and playbackState 3 turns a player state of 1 into 5.
     */
    private void notifyStateChanged() {
        // The player's current flag is used, not the value from the callback that triggered the
        // call.
        boolean playWhenReady = player.getPlayWhenReady();
        int state;
        if (playbackState == 2) {
            state = 5;
        } else {
            state = player.getPlaybackState();
            if (playbackState == 3 && state == 1) {
                state = 5;
            }
        }
        // Example: after startPlayback with an idle player and playWhenReady false, the state
        // computes to 5 and differs from the initial 1, so (false, 5) is reported once; an
        // identical second call is silent.
        if (lastPlayWhenReady != playWhenReady || lastState != state) {
            Iterator<PlayerCallbacks.PlaybackListener> iterator = videoListeners.iterator();
            while (iterator.hasNext()) {
                PlayerCallbacks.PlaybackListener listener = iterator.next();
                listener.onStateChanged(playWhenReady, state);
            }
            // The pair is recorded only after every listener has been called.
            lastPlayWhenReady = playWhenReady;
            lastState = state;
        }
    }

    private void updatePosition() {
        windowIndex = player.getCurrentWindowIndex();
        // Negative content positions are clamped to 0.
        positionMs = Math.max(0L, player.getContentPosition());
    }

    private void resetPosition() {
        // -1 and C.TIME_UNSET mean that no position has been recorded.
        windowIndex = -1;
        positionMs = C.TIME_UNSET;
    }

    public final void setVolume(float value) {
        // The value is passed as both the speed and the pitch of the playback parameters;
        // listeners hear about it through onPlaybackParametersChanged.
        PlaybackParameters params = new PlaybackParameters(value, value);
        player.setPlaybackParameters(params);
    }

    /**
     * The index is stored before track info is checked, so getTrackIndex returns it even when
     * nothing could be applied yet. Video 0 and audio -1 take the clearSelectionOverrides(rendererIndex)
     * path instead of an override.
     */
    public final void selectTrack(int type, int index) {
        // Subtitles take their own path, which also resets subtitleOverride.
        if (2 == type) {
            selectSubtitleTrack(index);
        } else if (type == 0) {
            selectedVideoTrack = index;
            // Null before the first track mapping; only the stored index then changes, and this
            // class does not replay the choice once tracks arrive.
            MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (trackInfo != null) {
                int rendererIndex = findRendererIndex(trackInfo, 0);
                if (index == 0) {
                    trackSelector.clearSelectionOverrides(rendererIndex);
                } else if (rendererIndex >= 0) {
                    // Video index 0 is automatic, so video index 3 selects flat track 2; audio
                    // indices are used unshifted.
                    int trackIndex = index - 1;
                    TrackGroupArray groups = trackInfo.getTrackGroups(rendererIndex);
                    if (groups.length != 0) {
                        FixedTrackSelection.Factory selectionFactory = new FixedTrackSelection.Factory();
                        Pair<Integer, Integer> tracksPair = findTrackPair(trackIndex, groups);
                        // Video index 3 over groups of sizes [2, 2] becomes flat track 2, which is
                        // group 1, track 0, fixed to that one format.
                        SelectionOverride override = new SelectionOverride(selectionFactory, tracksPair.first, tracksPair.second);
                        trackSelector.setSelectionOverride(rendererIndex, groups, override);
                    }
                }
            }
        } else if (1 == type) {
            // Audio index 0 is kept as is, because audio has no automatic slot at 0.
            selectedAudioTrack = index;
            MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (trackInfo != null) {
                int rendererIndex = findRendererIndex(trackInfo, 1);
                if (-1 == index) {
                    trackSelector.clearSelectionOverrides(rendererIndex);
                } else if (rendererIndex >= 0) {
                    TrackGroupArray groups = trackInfo.getTrackGroups(rendererIndex);
                    if (groups.length != 0) {
                        FixedTrackSelection.Factory selectionFactory = new FixedTrackSelection.Factory();
                        // The audio index is used without a shift: with groups [1, 1], index 1
                        // selects group 1, track 0.
                        Pair<Integer, Integer> tracksPair = findTrackPair(index, groups);
                        SelectionOverride override = new SelectionOverride(selectionFactory, tracksPair.first, tracksPair.second);
                        trackSelector.setSelectionOverride(rendererIndex, groups, override);
                    }
                }
            }
        }
    }

    public final void seekTo(long positionMs) {
        // The position is in milliseconds within the current window; state listeners hear about
        // the seek only if the reported pair changes.
        player.seekTo(positionMs);
    }

    @Override
    public final void onTracksChanged(TrackGroupArray groups, TrackSelectionArray selections) {
        // Reference comparison: the body runs once per new groups object, and repeated callbacks
        // with the same object do nothing.
        if (groups != trackGroups) {
            MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (trackInfo != null) {
                trackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_VIDEO);
                trackInfo.getTrackTypeRendererSupport(C.TRACK_TYPE_AUDIO);
            }
            // Stored by reference so the next callback can tell new groups from repeats.
            trackGroups = groups;
        }
    }

    /**
     * Takes effect at once and is remembered, so startPlayback can attach the same surface again.
     */
    public final void setSurface(Surface newSurface) {
        surface = newSurface;
        player.setVideoSurface(newSurface);
    }

    public final void addVideoListener(PlayerCallbacks.PlaybackListener listener) {
        // A listener added twice is called twice for each event.
        videoListeners.add(listener);
    }

    public final void addCueListener(CueListener listener) {
        // Adding a listener that is already present changes nothing.
        cueListeners.add(listener);
    }

    public final void addTrackListener(TrackListener listener) {
        // Only listeners present when the first frame renders are told about the formats.
        trackListeners.add(listener);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        // Metadata arriving while no listener is set is lost; nothing is buffered.
        if (metadataListener != null) {
            metadataListener.onMetadata(metadata);
        }
    }

    @Override
    public final void onCues(List<Cue> cues) {
        // A null cue list is dropped; every update carries the current subtitleOverride flag.
        if (cues != null) {
            // Each cue listener receives the same list object.
            for (CueListener cueOutput : cueListeners) {
                cueOutput.onCuesChanged(cues, subtitleOverride);
            }
        }
    }

    @Override
    public final void onPlayerError(ExoPlaybackException error) {
        // The phase is marked as failed before the error is classified.
        playbackState = 1;
        // On the non-retry path this stays true until the next startPlayback.
        sourceErrored = true;
        boolean shouldRetry = false;
        if (error.type == ExoPlaybackException.TYPE_SOURCE) {
            // The whole cause chain is walked, so a BehindLiveWindowException wrapped in other
            // exceptions still triggers the retry.
            for (Throwable cause = error.getSourceException(); cause != null; cause = cause.getCause()) {
                if (cause instanceof BehindLiveWindowException) {
                    shouldRetry = true;
                    break;
                }
            }
        }
        if (shouldRetry) {
            // prepare the source again from a fresh position
            resetPosition();
            // startPlayback clears sourceErrored and sets playbackState 3 before the source is
            // handed over again. This path does not notify error listeners.
            startPlayback();
            // Both flags are true, so playback restarts from the default position with the
            // player's state reset.
            player.prepare(mediaSource, true, true);
        } else {
            // Listeners get onError before the state change, so onError always comes before the
            // matching onStateChanged.
            Iterator<PlayerCallbacks.PlaybackListener> iterator = videoListeners.iterator();
            while (iterator.hasNext()) {
                PlayerCallbacks.PlaybackListener listener = iterator.next();
                listener.onError(error);
            }
            // With playbackState back at 1, an idle player now reports 1 instead of 5.
            playbackState = 1;
            notifyStateChanged();
            // The position is recorded after the listeners have run.
            updatePosition();
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Every parameter change reaches each listener, including changes made through setVolume.
        Iterator<PlaybackParamsListener> iterator = playbackParamListeners.iterator();
        while (iterator.hasNext()) {
            PlaybackParamsListener listener = iterator.next();
            listener.onPlaybackParams(playbackParameters);
        }
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, Object manifest) {
        // Item listeners hear each timeline before seekable is updated, so during that call they
        // still see the previous value.
        Iterator<PlayerCallbacks.ItemListener> iterator = eventListeners.iterator();
        while (iterator.hasNext()) {
            PlayerCallbacks.ItemListener listener = iterator.next();
            listener.onTimelineChanged(timeline);
        }
        if (manifest instanceof HlsManifest) {
            // A live HLS playlist that has no end tag is not seekable.
            seekable = ((HlsManifest) manifest).mediaPlaylist.hasEndTag;
        } else if (manifest instanceof DashManifest) {
            // A dynamic DASH manifest is live and therefore not seekable.
            seekable = !((DashManifest) manifest).dynamic;
        } else {
            // Progressive sources and a null manifest count as seekable.
            seekable = true;
        }
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int state) {
        // The callback's arguments are ignored: notifyStateChanged reads both values from the
        // player again and applies playbackState.
        notifyStateChanged();
    }

    /**
     * Sets playbackState 3, so a later player state of 1 is reported as 5 until an error sets it
     * back to 1.
     */
    public final void startPlayback() {
        // Clearing the flag stops the position refresh on discontinuities.
        sourceErrored = false;
        playbackState = 3;
        // Reattaches the remembered surface, which is null if setSurface was never called.
        player.setVideoSurface(surface);
        // Reports at once, so listeners see state 5 while the player is still idle.
        notifyStateChanged();
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
        // Position is refreshed only while the last source error is unresolved; startPlayback
        // clears the flag.
        if (sourceErrored) {
            // Records the new window and content position.
            updatePosition();
        }
    }

    public final void removeTrackListener(TrackListener listener) {
        trackListeners.remove(listener);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onVisibilityChange(int visibility) {
    }

    public final void setTrackSelectionLocked(boolean locked) {
        // The video index is saved only on a false-to-true change; repeated calls with the same
        // value keep the earlier snapshot.
        if (trackSelectionLocked != locked) {
            // The stored flag always follows the last call.
            trackSelectionLocked = locked;
            if (locked) {
                // Snapshots the stored video index, not the track actually playing.
                savedTrackIndex = getTrackIndex(0);
            }
        }
    }

    /**
     * Index -1 turns subtitles off and clears subtitleOverride; any other index applies only when
     * a subtitle renderer exists. The index is stored in every case.
     */
    public final void selectSubtitleTrack(int index) {
        // Subtitle indexes are used without a shift: 0 is the first flat subtitle track.
        selectedSubtitleTrack = index;
        MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (trackInfo != null) {
            // The lookup happens even for index -1, because clearing also needs the subtitle
            // renderer.
            int rendererIndex = findRendererIndex(trackInfo, 2);
            if (-1 == index) {
                subtitleOverride = false;
                trackSelector.clearSelectionOverrides(rendererIndex);
            } else if (rendererIndex >= 0) {
                TrackGroupArray groups = trackInfo.getTrackGroups(rendererIndex);
                if (groups.length != 0) {
                    FixedTrackSelection.Factory selectionFactory = new FixedTrackSelection.Factory();
                    Pair<Integer, Integer> tracksPair = findTrackPair(index, groups);
                    SelectionOverride override = new SelectionOverride(selectionFactory, tracksPair.first, tracksPair.second);
                    // subtitleOverride is left unchanged when a track is selected.
                    trackSelector.setSelectionOverride(rendererIndex, groups, override);
                }
            }
        }
    }

    public final void setPlayWhenReady(boolean playWhenReady) {
        // State listeners hear the change through onPlayerStateChanged only if the reported pair
        // differs from the last one.
        player.setPlayWhenReady(playWhenReady);
    }

    /**
     * Returns the requested indexes, not what the player actually plays; any type other than 0, 1
     * or 2 gives 0.
     */
    public final int getTrackIndex(int type) {
        if (type == 0) {
            return selectedVideoTrack;
        }
        if (2 == type) {
            return selectedSubtitleTrack;
        }
        if (1 == type) {
            return selectedAudioTrack;
        }
        return 0;
    }

    @Override
    public final void onSeekProcessed() {
    }

    /**
     * All formats of the matching renderer, group after group; groups of length 0 add nothing.
     * Never null: empty when no track info or renderer exists.
     */
    public final List<Format> getTrackFormats(int type) {
        // A fresh list on every call, so callers may keep or change it.
        ArrayList<Format> formatArrayList = new ArrayList<>();
        MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (trackInfo != null) {
            int rendererIndex = findRendererIndex(trackInfo, type);
            if (rendererIndex >= 0) {
                TrackGroupArray groups = trackInfo.getTrackGroups(rendererIndex);
                for (int i = 0; i < groups.length; i += 1) {
                    TrackGroup group = groups.get(i);
                    for (int j = 0; j < group.length; j += 1) {
                        Format format = group.getFormat(j);
                        formatArrayList.add(format);
                    }
                }
            }
        }
        // Video formats keep their flat order, which onRenderedFirstFrame indexes with the stored
        // track index.
        return formatArrayList;
    }

    /**
     * Called with each new set of playback parameters.
     */
    public interface PlaybackParamsListener {
        void onPlaybackParams(PlaybackParameters playbackParameters);
    }

    /**
     * Receives the current cues together with the subtitleOverride flag.
     */
    public interface CueListener {
        void onCuesChanged(List<Cue> cues, boolean subtitleOverride);
    }

    /**
     * Called only when the first frame is rendered, and only for renderers that have more than one
     * format.
     */
    public interface TrackListener {
        void onVideoFormatChanged(Format format);

        void onAudioFormatChanged(Format format);
    }

    /**
     * The type of the single metadataListener field.
     */
    public interface MetadataListener {
        void onMetadata(Metadata metadata);
    }
}
