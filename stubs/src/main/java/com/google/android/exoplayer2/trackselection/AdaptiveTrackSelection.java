package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

/**
 * Stand-in: the engine's adaptive track selection (its Factory).
 */
public final class AdaptiveTrackSelection {
    private AdaptiveTrackSelection() {
    }

    public static final class Factory {
        /**
         * The bandwidth meter is ignored.
         */
        public Factory(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
