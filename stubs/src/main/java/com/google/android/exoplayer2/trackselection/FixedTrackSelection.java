package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in: the engine's fixed track selection (its Factory).
 */
public final class FixedTrackSelection {
    private FixedTrackSelection() {
    }

    public static final class Factory {
    }
}
