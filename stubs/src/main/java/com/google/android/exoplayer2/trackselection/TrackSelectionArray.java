package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in: the engine's array of track selections, which its listeners are told with the track
 * groups.
 */
public final class TrackSelectionArray {
}
