/*
 * Tracks the HDMI audio plug state with a broadcast receiver that lives from start to stop. start
 * records the current state from the sticky broadcast that registerReceiver returns. After that,
 * the receiver calls the listener only when a broadcast gives an event that is not equal to the
 * last one.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Watches the device's HDMI audio output from start() to stop(). When it changes, the listener
 * rebuilds its player for the new output.
 */
public final class PlayerHelper {
    private final Context context;
    private final HelperListener listener;
    private HelperEvent current;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            HelperEvent event = HelperEvent.from(intent);
            // A repeated, equal broadcast is dropped, so the listener does not rebuild the player
            // for an output that has not changed.
            if (!event.equals(current)) {
                current = event;
                listener.onMediaChanged(event);
            }
        }
    };

    public PlayerHelper(Context context, HelperListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The output at the start, from the last plug broadcast, is not a change.
     */
    public void start() {
        current = HelperEvent.from(context.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG)));
    }

    public void stop() {
        // Must follow start, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        context.unregisterReceiver(receiver);
    }

    public interface HelperListener {
        void onMediaChanged(HelperEvent event);
    }
}
