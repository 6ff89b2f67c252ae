package unnamed;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * Stand-in: the engine's mapped track info (a) and track selection override (b).
 */
public final class agz {
    private agz() {
    }

    public static final class a {
        /** The number of renderers. */
        public final int a;
        private final TrackGroupArray[] groups;

        public a(TrackGroupArray[] groups) {
            this.groups = groups;
            this.a = groups.length;
        }

        /** The renderer's track groups. */
        public TrackGroupArray a(int renderer) {
            return groups[renderer];
        }

        /** How many track groups the renderers of a track type have. */
        public int c(int trackType) {
            int count = 0;
            for (int renderer = 0; renderer < a; renderer++) {
                if (SimpleExoPlayer.RENDERERS[renderer] == trackType) count += groups[renderer].length;
            }
            return count;
        }
    }

    public static final class b {
        final int group;
        final int track;

        public b(agy.a trackSelectionFactory, int group, int track) {
            this.group = group;
            this.track = track;
        }
    }
}
