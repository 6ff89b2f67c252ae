package com.google.android.exoplayer2;

/**
 * Stand-in: the engine's timeline: one window (Window), the prepared item.
 */
public final class Timeline {
    private final long durationMs;

    Timeline(long durationMs) {
        this.durationMs = durationMs;
    }

    /** Whether the timeline is empty; a prepared item's never is. */
    public boolean isEmpty() {
        return false;
    }

    /**
     * Ignores windowIndex and sets only the duration; ExoPlayer fills the whole window at that
     * index.
     */
    public Window getWindow(int windowIndex, Window window) {
        window.durationMs = durationMs;
        return window;
    }

    public static final class Window {
        long durationMs = C.TIME_UNSET;

        /**
         * Where playback of the window starts by default, in ms: the stand-in gives the window's
         * end, its duration.
         */
        public long getDefaultPositionMs() {
            return durationMs;
        }

        /** The window's length in ms, where its seekable range ends. */
        public long getDurationMs() {
            return durationMs;
        }
    }
}
