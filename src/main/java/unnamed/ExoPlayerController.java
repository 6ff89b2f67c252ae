/*
 * Creates and drives one ExoPlayerWrapper at a time for a media URL, places a video surface view
 * and a subtitle view inside the JWPlayerView, and reacts to playback, cue and helper callbacks.
 * preparePlayer builds the wrapper and posts view setup to the main handler. The surface callback
 * waits on a latch that preparePlayer counts down before it attaches the surface. onMediaChanged
 * saves position and play state, calls releasePlayer, then calls preparePlayer again.
 * preparePlayer throws while a wrapper is still held, so releasePlayer must come first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.text.CaptionStyleCompat;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.VideoSurfaceView;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Internal controller class to manage the player.
 */
public class ExoPlayerController implements PlayerCallbacks.PlaybackListener, ExoPlayerWrapper.CueListener,
  PlayerView.ViewListener, PlayerHelper.HelperListener {
    private final static String TAG = ExoPlayerController.class.getSimpleName();
    final Context context;
    final JWPlayerView playerView;
    public final PlayerHelper helper;

    /**
     * When true, preparePlayer returns the current player at once and builds nothing.
     */
    public boolean released = false;
    /**
     * Set when the first non-empty, non-track-change cue batch has triggered selectTrack(2, -1);
     * preparePlayer clears it so each new player triggers it once.
     */
    private boolean cuesSent = false;
    private boolean isPaused = false;

    /**
     * -1 means no stored position; resume passes the value to selectTrack and then resets it to
     * -1.
     */
    private int resumePosition = -1;

    private final PlayerStateTracker config;
    /**
     * A new latch with count 1 is made on each preparePlayer; surfaceCreated blocks on it until
     * the wrapper exists.
     */
    private CountDownLatch playerReadyLatch;

    // Cookie handling
    private final static CookieManager cookieManager = new CookieManager();

    static {
        // The one static manager is shared by every controller and accepts cookies only from the
        // server the request was sent to.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private VideoSurfaceView videoView;
    /**
     * Every view addition, removal and cue update is posted through this handler instead of
     * running on the caller's thread.
     */
    private final Handler mainHandler;
    SubtitleView subtitleView;
    private ExoPlayerWrapper player;

    // cached data for the playlist item
    private String mediaUrl;
    /**
     * Kept so onMediaChanged can rebuild the player with the same request headers.
     */
    public Map<String, String> headers;

    public ExoPlayerController(Context cxt, JWPlayerView playerView, Handler mainHandler,
      PlayerStateTracker config) {
        this.context = cxt;
        this.playerView = playerView;
        this.mainHandler = mainHandler;
        this.config = config;
        // The helper is started at construction with this controller as its listener, and its
        // media-change events arrive in onMediaChanged.
        helper = new PlayerHelper(cxt,this);
        helper.start();
        // Installs the shared manager as the process-wide java.net cookie handler; the identity
        // check skips re-installing it for each new controller.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
    }

    /**
     * Returns a DRM callback for the first playlist item whose own file or any source file equals
     * trackName, ignoring case, or null when the playlist is null or nothing matches. For example,
     * a source "A.M3U8" matches trackName "a.m3u8".
     */
    private MediaDrmCallback findTrackByName(String trackName) {
        List<PlaylistItem> queue = config.config.getPlaylist();
        if(queue != null){
            for (PlaylistItem item : queue) {
                if (item.getFile() != null && item.getFile().equalsIgnoreCase(trackName)) {
                    return new DrmCallbackAdapter(item.getDrmConfig());
                }
                List<PlaylistSource> tracks = item.getSources();
                if(tracks != null) {
                    for (PlaylistSource track : tracks) {
                        if (track.getFile().equalsIgnoreCase(trackName)) {
                            return new DrmCallbackAdapter(item.getDrmConfig());
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Runs on the main handler because SubtitleView is a view; the cues are dropped if the
     * subtitle view has not been created yet.
     */
    private void renderCues(final List<Cue> cues){
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (subtitleView != null) {
                    eventListener.setViewListener(ExoPlayerController.this);
                    subtitleView.setCues(cues);
                }

            }
        });
    }

    /**
     * A negative playbackStartPos means no seek. The wrapper is built synchronously, but the video
     * and subtitle views are only posted, so they may not exist yet when this returns.
     */
    public PlayerCallbacks preparePlayer(String mediaUrl,
      boolean autoplay, long playbackStartPos, boolean notifyListeners, int forwardBufferSecs,
      Map<String, String> headers, float volume) {
        if(released)return player;
        new StringBuilder("preparePlayer() - media url: ").append(mediaUrl).append(
          " callback - ").append(notifyListeners);
        // Only one wrapper may be live; releasePlayer clears the field so this check passes.
        if (player != null) {
            throw new IllegalStateException("There is still an active player for this ExoPlayerController!");
        }

        // cache some items for re-initializing on media change
        this.mediaUrl = mediaUrl;
        this.headers = headers;
        // The latch is created before the video view is posted, so surfaceCreated always finds a
        // latch for this player.
        playerReadyLatch = new CountDownLatch(1);
        if (videoView == null) {
            if(!isPaused) {
                addVideoView();
            }
        }
        if(subtitleView == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams params =
                      new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.CENTER;
                    subtitleView = new SubtitleView(ExoPlayerController.this.context);
                    subtitleView.setLayoutParams(params);
                    // Index 1 places subtitles above the video view, which is added at index 0.
                    playerView.addView(subtitleView, 1);
                }
            });
        }

        MediaDrmCallback drmCallback = findTrackByName(mediaUrl);
        final boolean lowLatencyMode = config.config.isLowLatencyMode();
        player = new ExoPlayerWrapper(context, mediaUrl,
          forwardBufferSecs, lowLatencyMode, headers, mainHandler, drmCallback);
        // Releases any surfaceCreated call that is waiting, so it can attach its surface to the
        // new wrapper.
        playerReadyLatch.countDown();

        BuildFlags.DEBUG.booleanValue();
        player.setVolume(volume);
        player.setPlayWhenReady(autoplay);
        player.addVideoListener(this);
        player.addCueListener(this);
        if(playbackStartPos >= 0) {
            player.seekTo(playbackStartPos);
        }
        // When the view survives from an earlier player, surfaceCreated will not fire again, so an
        // already valid surface is attached here. A view posted during this call is still null at
        // this point.
        if(videoView != null) {
            Surface surface = videoView.getHolder().getSurface();
            if (surface.isValid()) {
                player.setSurface(surface);
            }
        }
        player.startPlayback();
        // clear captions
        renderCues(Collections.<Cue>emptyList());
        cuesSent = false;

        // onMediaChanged passes true, so listeners also hear about rebuilt players.
        if (playerListener != null && notifyListeners) {
            playerListener.onPlayerCreated(player);
        }
        return player;
    }

    private void addVideoView() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                videoView = new VideoSurfaceView(context);
                videoView.setLayoutParams(params);
                // Index 0 keeps the video below the subtitle view.
                playerView.addView(videoView, 0);
                // The callback attaches the surface once Android creates it.
                videoView.getHolder().addCallback(surfaceCallback);
            }
        });
    }

    private void removeVideoView() {
        final SurfaceView view = videoView;
        // The field is cleared immediately so later null checks start a new view, while the actual
        // removal waits for the main thread.
        videoView = null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    playerView.removeView(view);
                }
            }
        });
    }


    /**
     * Does nothing unless paused; otherwise it reselects track 0 at the stored position and
     * re-adds the video view if it was removed.
     */
    public void resume(){
        if(isPaused) {
            if (player != null) {
                player.selectTrack(0, resumePosition);
            }
            if (videoView == null) {
                addVideoView();
            }
            resumePosition = -1;
            isPaused = false;
        }
    }


    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            try {
                // This blocks the callback thread until preparePlayer counts down. With no latch
                // yet, the surface is not set here.
                if(playerReadyLatch != null) {
                    playerReadyLatch.await();
                    if (player != null) {
                        player.setSurface(surfaceHolder.getSurface());
                    }
                }
            } catch (InterruptedException e) {
                // When interrupted, the surface is not attached to the player.
                e.printStackTrace();
            }
        }

        @Override
        public final void surfaceChanged(final SurfaceHolder surfaceHolder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        }
    };

    // PlaybackListener implementation

    @Override
    public final void onVideoSizeChanged(final int width, final int height, int unAppliedRotationDegrees, float pixelWidthHeightRatio) {
        new StringBuilder("onVideoSizeChanged(").append(width).append(", ").append(height).append(", ").append(
          unAppliedRotationDegrees).append(", ").append(pixelWidthHeightRatio).append(")");
        // An unrecognised stretching value leaves the view unchanged. Both ratio modes use
        // width/height, so 1920x1080 gives about 1.778, and a zero height falls back to 1.
        switch(config.config.getStretching()) {
            case "fill": {
                final float ratio = height > 0 ? (float) width / height : 1f;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (videoView != null) {
                            videoView.setFillVideoMode(ratio);
                        }
                    }
                });
                break;
            }
            case "none":
                // "none" hands the raw pixel size to the view and asks for a new layout instead of
                // passing a ratio.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (videoView != null) {
                            VideoSurfaceView view = videoView;
                            view.videoWidth = width;
                            view.videoHeight = height;
                            view.requestLayout();
                        }
                    }
                });
                break;
            case "uniform": {
                final float ratio = height > 0 ? (float) width / height : 1f;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (videoView != null) {
                            videoView.setVideoWidthHeightRatio(ratio);
                        }
                    }
                });
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onSubtitleMarginChanged(final int leftMargin, final int topMargin, final int rightMargin,
      final int bottomMargin) {
        if(subtitleView != null) {
            // Applied directly, not posted, and ignored until the subtitle view exists.
            subtitleView.setPadding(leftMargin, topMargin, rightMargin, bottomMargin);
        }
    }

    /**
     * Has no effect before the subtitle view exists. A missing style is replaced with a default
     * one, which is also written back to config.
     */
    public void applySubtitleStyle(PlayerConfig config){
        if(subtitleView != null){
            SubtitleStyle style = config.getSubtitleStyle();
            if (style == null) {
                style = new SubtitleStyle.Builder().build();
                config.setSubtitleStyle(style);
            }
            // The RGB value comes from ColorParser, with the default caption colour's RGB as
            // fallback. The alpha is the percentage scaled to 0–255 with integer division, so 50
            // gives 127 (0x7F) in the top byte and 100 gives 255.
            int backgroundColor = ColorParser.parse(style.getBackgroundColor(), CaptionStyleCompat.DEFAULT.backgroundColor & 0x00ffffff)
              | (((style.getBackgroundOpacity() * 255) / 100) << 24);
            int foregroundColor = ColorParser.parse(style.getForegroundColor(), CaptionStyleCompat.DEFAULT.foregroundColor & 0x00ffffff)
              | (((style.getForegroundOpacity() * 255) / 100) << 24);
            int edgeColor = ColorParser.parse(style.getEdgeColor(), CaptionStyleCompat.DEFAULT.edgeColor & 0x00ffffff)
              | (((style.getEdgeOpacity() * 255) / 100) << 24);

            // 0 = no edge, 1 = outline, 2 = drop shadow
            int edgeType;
            // A null edge style throws NullPointerException.
            switch (style.getEdgeStyle()) {
                case "dropshadow":
                    edgeType = CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW;
                    break;
                case "none":
                    edgeType = CaptionStyleCompat.EDGE_TYPE_NONE;
                    break;
                // "uniform" maps to an outline edge.
                case "uniform":
                    edgeType = CaptionStyleCompat.EDGE_TYPE_OUTLINE;
                    break;
                default:
                    edgeType = CaptionStyleCompat.DEFAULT.edgeType;
                    break;
            }
            // Rebuilding the default window colour from its RGB and alpha parts yields the same
            // value.
            int windowColor = (CaptionStyleCompat.DEFAULT.windowColor & 0x00ffffff) | ((CaptionStyleCompat.DEFAULT.windowColor >>> 24) << 24);
            Typeface typeface = CaptionStyleCompat.DEFAULT.typeface;

            CaptionStyleCompat captionStyle = new CaptionStyleCompat(foregroundColor, backgroundColor, windowColor, edgeType, edgeColor, typeface);

            subtitleView.setStyle(captionStyle);
            // Font size is read as density-independent pixels.
            subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_DIP, style.getFontSize());
        }

    }


    /**
     * Errors are received but not handled here.
     */
    @Override
    public void onError(Exception e) {
    }

    /**
     * State changes are received but not acted on here.
     */
    @Override
    public void onStateChanged(final boolean playWhenReady,
      final int playbackState) {
    }

    /**
     * Called with each wrapper that preparePlayer creates when notifyListeners is true.
     */
    public static interface PlayerCreatedListener {

        public void onPlayerCreated(ExoPlayerWrapper player);
    }

    public PlayerCreatedListener playerListener;
    /**
     * renderCues registers this controller on it before cues are shown.
     */
    public PlayerView eventListener;

    @Override
    public final void onCuesChanged(final List<Cue> cues, final boolean isTrackChange) {
        // Track changes and empty batches are rendered. The first other batch after a prepare is
        // not rendered and instead triggers selectTrack(2, -1). Later batches of that kind are
        // ignored.
        if (isTrackChange || cues.isEmpty()) {
            renderCues(cues);
        } else if (!cuesSent) {
            cuesSent = true;
            player.selectTrack(2, -1);
        }
    }

    @Override
    public void onMediaChanged(HelperEvent newItem) {
        if (player == null) {
            return;
        }

        // cache -- we're going to need these; releasePlayer clears mediaUrl
        String url = mediaUrl;
        // Read before releasePlayer, which nulls both player and mediaUrl.
        boolean trackSelectionLocked = player.trackSelectionLocked;
        boolean playWhenReady = player.player.getPlayWhenReady();
        long startPosition = player.player.getCurrentPosition();

        releasePlayer(false);

        // Forward buffer -1 and volume 1.0 are passed here rather than the original values.
        preparePlayer(
          url, playWhenReady, startPosition, true, -1, headers, 1.0F);
        // The restored lock applies to the new wrapper that preparePlayer just stored in player.
        player.setTrackSelectionLocked(trackSelectionLocked);
    }
    /**
     * Destroy the player -- call when the player is no longer needed.
     */
    public final void releasePlayer(boolean releaseTextureView) {
        // clear the cached media url
        mediaUrl = null;
        // Clearing player allows preparePlayer to run again without throwing.
        if (player != null) {
            ExoPlayerWrapper oldPlayer = player;
            // The old wrapper is marked with state 1 and loses its media source before the
            // underlying ExoPlayer is released.
            oldPlayer.playbackState = 1;
            oldPlayer.mediaSource = null;
            oldPlayer.player.release();
            player = null;
        }
        // onMediaChanged passes false, which keeps the surface view so the next preparePlayer can
        // attach its valid surface directly.
        if (releaseTextureView) {
            removeVideoView();
        }
    }
}
