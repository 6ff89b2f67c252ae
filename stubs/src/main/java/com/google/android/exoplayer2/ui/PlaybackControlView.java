package com.google.android.exoplayer2.ui;

/**
 * Stand-in: the engine's playback controls, of which only the visibility listener is used.
 */
public final class PlaybackControlView {
    private PlaybackControlView() {
    }

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}
