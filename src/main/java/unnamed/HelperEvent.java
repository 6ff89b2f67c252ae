/*
 * Immutable snapshot of HDMI audio state, built from a plug broadcast. It has value equality, so
 * two snapshots with the same flag and channel count compare equal.
 */
package unnamed;

import android.content.Intent;
import android.media.AudioManager;

/**
 * The device's HDMI audio output: whether a sink is plugged in and how many channels it takes.
 */
public final class HelperEvent {
    final boolean plugged;
    final int maxChannels;

    HelperEvent(boolean plugged, int maxChannels) {
        this.plugged = plugged;
        this.maxChannels = maxChannels;
    }

    /**
     * Reads an HDMI audio plug broadcast; none means nothing plugged in.
     */
    static HelperEvent from(Intent intent) {
        // A null intent, plug state 0, or a missing plug extra (whose default is 0) all produce
        // (false, 0), so every unplugged snapshot equals every other.
        if (intent == null || intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 0) {
            return new HelperEvent(false, 0);
        }
        // A missing channel extra reads as 0 channels, even while plugged.
        return new HelperEvent(true, intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 0));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof HelperEvent && ((HelperEvent) other).plugged == plugged && ((HelperEvent) other).maxChannels == maxChannels;
    }

    @Override
    public int hashCode() {
        // Uses both fields that equals compares; for example, plugged with 8 channels hashes to
        // 17.
        return maxChannels * 2 + (plugged ? 1 : 0);
    }
}
