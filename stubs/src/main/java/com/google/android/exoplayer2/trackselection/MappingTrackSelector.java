package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * Stand-in: the engine's mapped track info (MappedTrackInfo) and track selection override
 * (SelectionOverride).
 */
public final class MappingTrackSelector {
    private MappingTrackSelector() {
    }

    public static final class MappedTrackInfo {
        /** The number of renderers. */
        public final int length;
        private final TrackGroupArray[] trackGroups;

        public MappedTrackInfo(TrackGroupArray[] trackGroups) {
            this.trackGroups = trackGroups;
            this.length = trackGroups.length;
        }

        /** The renderer's track groups. */
        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return trackGroups[rendererIndex];
        }

        /**
         * The renderers' support for a track type: the stand-in tells how many track groups the
         * renderers of that type have (0 when none).
         */
        public int getTrackTypeRendererSupport(int trackType) {
            int count = 0;
            for (int renderer = 0; renderer < length; renderer++) {
                if (SimpleExoPlayer.RENDERERS[renderer] == trackType) count += trackGroups[renderer].length;
            }
            return count;
        }
    }

    public static final class SelectionOverride {
        final int groupIndex;
        final int track;

        /**
         * Takes one track and ignores the factory, where ExoPlayer's takes a factory and any
         * number of track indices.
         */
        public SelectionOverride(FixedTrackSelection.Factory factory, int groupIndex, int track) {
            this.groupIndex = groupIndex;
            this.track = track;
        }
    }
}
