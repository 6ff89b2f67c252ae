package unnamed;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

/**
 * Stand-in: the engine's adaptive track selection (a, its factory).
 */
public final class agv {
    private agv() {
    }

    public static final class a {
        public a(DefaultBandwidthMeter bandwidthMeter) {
        }
    }
}
