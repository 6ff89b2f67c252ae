package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in: the media engine's player. It decodes and renders nothing. It moves between idle,
 * buffering, ready and ended (Player.STATE_*); keeps playWhenReady, the position (which runs with
 * the clock, at the playback speed, while ready and playing), the duration its source declares and
 * the playback parameters; and tells its listeners of each change on the thread that made it.
 * Calls from other threads are handed to that thread.
 */
public class SimpleExoPlayer {
    /** The track type of each renderer: video, audio, text. */
    public static final int[] RENDERERS = {C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_TEXT};

    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private final DefaultTrackSelector trackSelector;
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<>();
    private int state = Player.STATE_IDLE;
    private boolean playWhenReady;
    private PlaybackParameters parameters = new PlaybackParameters(1f, 1f);
    /** The position at sinceMs, on the elapsed-realtime clock. */
    private long positionMs;
    private long sinceMs;
    private long durationMs = C.TIME_UNSET;
    private MediaSource source;
    private TrackGroupArray trackGroups;
    /** Counts prepares and releases, so an older preparation's result is dropped. */
    private int generation;
    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            synchronized (SimpleExoPlayer.this) {
                positionMs = durationMs;
                state = Player.STATE_ENDED;
            }
            changed();
        }
    };
    private final Runnable seekDone = new Runnable() {
        @Override
        public void run() {
            synchronized (SimpleExoPlayer.this) {
                sinceMs = SystemClock.elapsedRealtime();
                state = Player.STATE_READY;
            }
            for (Player.EventListener listener : listeners) listener.onSeekProcessed();
            changed();
        }
    };

    SimpleExoPlayer(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
        trackSelector.player = this;
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    /** Metadata, text and renderer events: the stand-in decodes nothing, so it has none to tell. */
    public void addMetadataOutput(MetadataOutput output) {
    }

    public void addTextOutput(TextOutput output) {
    }

    public void setAudioDebugListener(AudioRendererEventListener listener) {
    }

    public void setVideoDebugListener(VideoRendererEventListener listener) {
    }

    /** The stand-in renders nothing on the surface. */
    public void setVideoSurface(Surface surface) {
    }

    public synchronized int getPlaybackState() {
        return state;
    }

    public synchronized boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** The renderer's track type. */
    public int getRendererType(int renderer) {
        // A fixed table of three renderers, so an index above 2 throws, whereas ExoPlayer's
        // default renderers also include a metadata renderer.
        return RENDERERS[renderer];
    }

    public int getCurrentWindowIndex() {
        // Always 0, whatever the timeline; ExoPlayer gives the index of the window being played.
        return 0;
    }

    public synchronized long getDuration() {
        return durationMs;
    }

    public synchronized long getCurrentPosition() {
        long position = positionMs;
        if (state == Player.STATE_READY && playWhenReady) {
            position += (long) ((SystemClock.elapsedRealtime() - sinceMs) * parameters.speed);
        }
        return position;
    }

    /** The content position: the same as getCurrentPosition(), there being no ads in the engine. */
    public long getContentPosition() {
        return getCurrentPosition();
    }

    /** The buffered percentage: the stand-in holds a prepared item whole. */
    public synchronized int getBufferedPercentage() {
        return (state == Player.STATE_READY || state == Player.STATE_ENDED) && durationMs != C.TIME_UNSET ? 100 : 0;
    }

    public void setPlayWhenReady(final boolean playWhenReady) {
        run(new Runnable() {
            @Override
            public void run() {
                synchronized (SimpleExoPlayer.this) {
                    rebase();
                    SimpleExoPlayer.this.playWhenReady = playWhenReady;
                }
                changed();
            }
        });
    }

    /**
     * Seeks, to any position: callers keep it within the item. A prepared player buffers, then is
     * ready again and tells of the processed seek.
     */
    public void seekTo(final long positionMs) {
        run(new Runnable() {
            @Override
            public void run() {
                boolean prepared;
                synchronized (SimpleExoPlayer.this) {
                    SimpleExoPlayer.this.positionMs = positionMs;
                    sinceMs = SystemClock.elapsedRealtime();
                    prepared = state == Player.STATE_READY || state == Player.STATE_ENDED;
                    if (prepared) state = Player.STATE_BUFFERING;
                }
                if (prepared) {
                    for (Player.EventListener listener : listeners) listener.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_SEEK);
                    changed();
                    handler.removeCallbacks(seekDone);
                    handler.post(seekDone);
                }
            }
        });
    }

    /** Goes to the window's default position, its start. */
    public void seekToDefaultPosition() {
        seekTo(0L);
    }

    public void setPlaybackParameters(final PlaybackParameters parameters) {
        run(new Runnable() {
            @Override
            public void run() {
                synchronized (SimpleExoPlayer.this) {
                    rebase();
                    SimpleExoPlayer.this.parameters = parameters;
                }
                for (Player.EventListener listener : listeners) listener.onPlaybackParametersChanged(parameters);
                schedule();
            }
        });
    }

    public void prepare(MediaSource source) {
        prepare(source, true, true);
    }

    /** Buffers while the source prepares off this thread, then is ready, or idle on its error. */
    public void prepare(final MediaSource source, final boolean resetPosition, boolean resetState) {
        // resetState is ignored: the last duration, tracks and timeline stay until the new source
        // prepares, whereas ExoPlayer clears the timeline and manifest when it is true.
        run(new Runnable() {
            @Override
            public void run() {
                final int current;
                synchronized (SimpleExoPlayer.this) {
                    current = ++generation;
                    SimpleExoPlayer.this.source = source;
                    if (resetPosition) positionMs = 0;
                    state = Player.STATE_BUFFERING;
                }
                changed();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        IOException error = null;
                        try {
                            source.prepare();
                        } catch (IOException e) {
                            error = e;
                        }
                        final IOException failure = error;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                prepared(current, failure);
                            }
                        });
                    }
                }).start();
            }
        });
    }

    public void release() {
        run(new Runnable() {
            @Override
            public void run() {
                synchronized (SimpleExoPlayer.this) {
                    generation++;
                    state = Player.STATE_IDLE;
                }
                handler.removeCallbacks(end);
                handler.removeCallbacks(seekDone);
                listeners.clear();
                videoListeners.clear();
            }
        });
    }

    private void prepared(int current, IOException failure) {
        if (current != generation) return;
        if (failure != null) {
            synchronized (this) {
                state = Player.STATE_IDLE;
            }
            ExoPlaybackException error = new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, failure);
            for (Player.EventListener listener : listeners) listener.onPlayerError(error);
            changed();
            return;
        }
        synchronized (this) {
            durationMs = source.durationMs;
            sinceMs = SystemClock.elapsedRealtime();
            state = Player.STATE_READY;
        }
        trackSelector.info = new MappingTrackSelector.MappedTrackInfo(source.groups);
        List<TrackGroup> all = new ArrayList<>();
        for (TrackGroupArray groups : source.groups) {
            for (int i = 0; i < groups.length; i++) all.add(groups.get(i));
        }
        trackGroups = new TrackGroupArray(all.toArray(new TrackGroup[0]));
        Timeline timeline = new Timeline(durationMs);
        for (Player.EventListener listener : listeners) listener.onTimelineChanged(timeline, source.manifest);
        selectionChanged(true);
        changed();
    }

    /**
     * The selected tracks changed: tells of them and, when the video track is new, of its size and
     * its first frame, after the caller's turn, as a renderer would.
     */
    public void selectionChanged(final boolean video) {
        // ExoPlayer's SimpleExoPlayer has no such public method, and its onTracksChanged carries
        // the real selections, not the empty TrackSelectionArray passed here.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (trackSelector.info == null) return;
                for (Player.EventListener listener : listeners) listener.onTracksChanged(trackGroups, new TrackSelectionArray());
                if (!video) return;
                Format format = trackSelector.selected(0);
                for (VideoListener listener : videoListeners) {
                    // Rotation is always 0 and the pixel ratio 1, whatever the format, where
                    // ExoPlayer passes the format's values.
                    if (format != null && format.width > 0 && format.height > 0) listener.onVideoSizeChanged(format.width, format.height, 0, 1f);
                    listener.onRenderedFirstFrame();
                }
            }
        });
    }

    private void rebase() {
        positionMs = getCurrentPosition();
        sinceMs = SystemClock.elapsedRealtime();
    }

    private void changed() {
        boolean playWhenReady;
        int state;
        synchronized (this) {
            playWhenReady = this.playWhenReady;
            state = this.state;
        }
        for (Player.EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
        schedule();
    }

    /** Ends the item when a ready, playing position reaches the duration. */
    private void schedule() {
        handler.removeCallbacks(end);
        long left;
        synchronized (this) {
            if (state != Player.STATE_READY || !playWhenReady || durationMs == C.TIME_UNSET) return;
            left = (long) ((durationMs - getCurrentPosition()) / parameters.speed);
        }
        handler.postDelayed(end, Math.max(0, left));
    }

    private void run(Runnable task) {
        if (Looper.myLooper() == handler.getLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    /** Video events: a first frame of a new video track, and that track's size. */
    public interface VideoListener {
        void onRenderedFirstFrame();

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }
}
