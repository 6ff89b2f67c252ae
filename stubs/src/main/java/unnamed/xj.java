package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in: the media engine's player. It decodes and renders nothing. It moves between 1 idle,
 * 2 buffering, 3 ready and 4 ended; keeps playWhenReady, the position (which runs with the clock,
 * at the playback speed, while ready and playing), the duration its source declares and the
 * playback parameters; and tells its listeners of each change on the thread that made it. Calls
 * from other threads are handed to that thread.
 */
public class xj {
    static final long TIME_UNSET = -9223372036854775807L;
    /** The track type of each renderer: video, audio, text. */
    static final int[] RENDERERS = {2, 1, 3};

    private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private final agx trackSelector;
    private final CopyOnWriteArraySet<xe.b> listeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<b> videoListeners = new CopyOnWriteArraySet<>();
    private int state = 1;
    private boolean playWhenReady;
    private xd parameters = new xd(1f, 1f);
    /** The position at sinceMs, on the elapsed-realtime clock. */
    private long positionMs;
    private long sinceMs;
    private long durationMs = TIME_UNSET;
    private acr source;
    private acz trackGroups;
    /** Counts prepares and releases, so an older preparation's result is dropped. */
    private int generation;
    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            synchronized (xj.this) {
                positionMs = durationMs;
                state = 4;
            }
            changed();
        }
    };
    private final Runnable seekDone = new Runnable() {
        @Override
        public void run() {
            synchronized (xj.this) {
                sinceMs = SystemClock.elapsedRealtime();
                state = 3;
            }
            for (xe.b listener : listeners) listener.e_();
            changed();
        }
    };

    xj(agx trackSelector) {
        this.trackSelector = trackSelector;
        trackSelector.player = this;
    }

    public void a(xe.b listener) {
        listeners.add(listener);
    }

    public void a(b listener) {
        videoListeners.add(listener);
    }

    /** Metadata, text and renderer events: the stand-in decodes nothing, so it has none to tell. */
    public void a(ace output) {
    }

    public void a(afo output) {
    }

    public void a(xq listener) {
    }

    public void a(aje listener) {
    }

    /** The stand-in renders nothing on the surface. */
    public void a(Surface surface) {
    }

    public synchronized int a() {
        return state;
    }

    public synchronized boolean b() {
        return playWhenReady;
    }

    /** The renderer's track type. */
    public int c(int renderer) {
        return RENDERERS[renderer];
    }

    public int i() {
        return 0;
    }

    public synchronized long l() {
        return durationMs;
    }

    public synchronized long m() {
        long position = positionMs;
        if (state == 3 && playWhenReady) {
            position += (long) ((SystemClock.elapsedRealtime() - sinceMs) * parameters.a);
        }
        return position;
    }

    /** The content position: the same as m(), there being no ads in the engine. */
    public long q() {
        return m();
    }

    /** Buffered percentage: the stand-in holds a prepared item whole. */
    public synchronized int o() {
        return (state == 3 || state == 4) && durationMs != TIME_UNSET ? 100 : 0;
    }

    public void a(final boolean playWhenReady) {
        run(new Runnable() {
            @Override
            public void run() {
                synchronized (xj.this) {
                    rebase();
                    xj.this.playWhenReady = playWhenReady;
                }
                changed();
            }
        });
    }

    /**
     * Seeks, to any position: callers keep it within the item. A prepared player buffers, then is
     * ready again and tells of the processed seek.
     */
    public void a(final long positionMs) {
        run(new Runnable() {
            @Override
            public void run() {
                boolean prepared;
                synchronized (xj.this) {
                    xj.this.positionMs = positionMs;
                    sinceMs = SystemClock.elapsedRealtime();
                    prepared = state == 3 || state == 4;
                    if (prepared) state = 2;
                }
                if (prepared) {
                    for (xe.b listener : listeners) listener.b(1);
                    changed();
                    handler.removeCallbacks(seekDone);
                    handler.post(seekDone);
                }
            }
        });
    }

    /** Goes to the window's default position, its start. */
    public void e() {
        a(0L);
    }

    public void a(final xd parameters) {
        run(new Runnable() {
            @Override
            public void run() {
                synchronized (xj.this) {
                    rebase();
                    xj.this.parameters = parameters;
                }
                for (xe.b listener : listeners) listener.a(parameters);
                schedule();
            }
        });
    }

    public void a(acr source) {
        a(source, true, true);
    }

    /** Buffers while the source prepares off this thread, then is ready, or idle on its error. */
    public void a(final acr source, final boolean resetPosition, boolean resetState) {
        run(new Runnable() {
            @Override
            public void run() {
                final int current;
                synchronized (xj.this) {
                    current = ++generation;
                    xj.this.source = source;
                    if (resetPosition) positionMs = 0;
                    state = 2;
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
                synchronized (xj.this) {
                    generation++;
                    state = 1;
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
                state = 1;
            }
            wr error = new wr(0, failure);
            for (xe.b listener : listeners) listener.a(error);
            changed();
            return;
        }
        synchronized (this) {
            durationMs = source.durationMs;
            sinceMs = SystemClock.elapsedRealtime();
            state = 3;
        }
        trackSelector.info = new agz.a(source.groups);
        List<acy> all = new ArrayList<>();
        for (acz groups : source.groups) {
            for (int i = 0; i < groups.b; i++) all.add(groups.a(i));
        }
        trackGroups = new acz(all.toArray(new acy[0]));
        xk timeline = new xk(durationMs);
        for (xe.b listener : listeners) listener.a(timeline, source.manifest);
        selectionChanged(true);
        changed();
    }

    /**
     * The selected tracks changed: tells of them and, when the video track is new, of its size and
     * its first frame, after the caller's turn, as a renderer would.
     */
    void selectionChanged(final boolean video) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (trackSelector.info == null) return;
                for (xe.b listener : listeners) listener.a(trackGroups, new ahb());
                if (!video) return;
                com.google.android.exoplayer2.Format format = trackSelector.selected(0);
                for (b listener : videoListeners) {
                    if (format != null && format.j > 0 && format.k > 0) listener.a(format.j, format.k, 0, 1f);
                    listener.a();
                }
            }
        });
    }

    private void rebase() {
        positionMs = m();
        sinceMs = SystemClock.elapsedRealtime();
    }

    private void changed() {
        boolean playWhenReady;
        int state;
        synchronized (this) {
            playWhenReady = this.playWhenReady;
            state = this.state;
        }
        for (xe.b listener : listeners) listener.a(playWhenReady, state);
        schedule();
    }

    /** Ends the item when a ready, playing position reaches the duration. */
    private void schedule() {
        handler.removeCallbacks(end);
        long left;
        synchronized (this) {
            if (state != 3 || !playWhenReady || durationMs == TIME_UNSET) return;
            left = (long) ((durationMs - m()) / parameters.a);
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
    public interface b {
        void a();

        void a(int width, int height, int rotationDegrees, float pixelRatio);
    }
}
