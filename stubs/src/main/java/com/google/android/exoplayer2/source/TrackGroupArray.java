package com.google.android.exoplayer2.source;

/**
 * Stand-in: the engine's array of track groups.
 */
public final class TrackGroupArray {
    public final int length;
    private final TrackGroup[] trackGroups;

    /**
     * Unlike ExoPlayer's class, this stub defines no equals.
     */
    public TrackGroupArray(TrackGroup... trackGroups) {
        this.trackGroups = trackGroups;
        this.length = trackGroups.length;
    }

    public TrackGroup get(int index) {
        return trackGroups[index];
    }
}
