/*
 * Checks that the state tracker, built on a bridge and a one-file config, keeps its fields in step
 * with the events the page sends through that bridge. Events are sent with the bridge's on-methods
 * and applied only after the main looper is idled, in the order they were sent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerStateTrackerTest {
    private final JsEventBridge bridge = new JsEventBridge(new Handler(Looper.getMainLooper()));
    /**
     * The tracker takes the bridge at construction and is updated through it; the config's file is
     * the only setting given.
     */
    private final PlayerStateTracker tracker =
            new PlayerStateTracker(bridge, new PlayerConfig.Builder().file("http://v.example/a.mp4").build());

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void followsWhatThePageReports() {
        // Before any event the tracker starts idle, unmuted, with controls visible.
        assertEquals(PlaybackState.IDLE, tracker.state);
        assertFalse(tracker.muted);
        assertTrue(tracker.controlsVisible);

        bridge.onBuffer("{}");
        idle();
        assertEquals(PlaybackState.BUFFERING, tracker.state);
        bridge.onPlay("{}");
        idle();
        assertEquals(PlaybackState.PLAYING, tracker.state);
        // An ad pause puts the tracker in PAUSED, the same state a content pause gives.
        bridge.onAdPause("{}");
        idle();
        assertEquals(PlaybackState.PAUSED, tracker.state);
        // Both events are applied in one idle, in the order sent, so the later pause wins over the
        // ad play.
        bridge.onAdPlay("{}");
        bridge.onPause("{}");
        idle();
        assertEquals(PlaybackState.PAUSED, tracker.state);

        // Time gives buffer 30 and then seek gives 50; the later value is the one kept, and the
        // seek's position 42 stands while the duration of 120 comes from time.
        bridge.onTime("{\"duration\":120,\"buffer\":30}");
        bridge.onSeek("{\"position\":42,\"buffer\":50}");
        bridge.onPlaylist("[{\"file\":\"http://v.example/a.mp4\"},{\"file\":\"http://v.example/b.mp4\"}]");
        bridge.onPlaylistItem("{\"index\":1,\"item\":{\"file\":\"http://v.example/b.mp4\"}}");
        bridge.onCaptionsList("[{\"label\":\"Off\"},{\"label\":\"English\"}]");
        // Three levels are reported; the level change to 2 and the visual quality 1 are kept as
        // plain indices.
        bridge.onLevels("{\"levels\":[{\"label\":\"Auto\"},{\"label\":\"720p\"},{\"label\":\"360p\"}]}");
        bridge.onLevelsChanged("{\"level\":2}");
        bridge.onVisualQuality("{\"quality\":1}");
        bridge.onFullscreen("{\"fullscreen\":true}");
        bridge.onMute("{\"mute\":true}");
        bridge.onPlaybackRateChanged("2");
        bridge.onControls("{\"controls\":false}");
        bridge.onControlBarVisibilityChanged(true);
        idle();

        assertEquals(120.0, tracker.duration, 0);
        assertEquals(42.0, tracker.position, 0);
        assertEquals(50.0, tracker.buffer, 0);
        assertEquals(2, tracker.playlistItems.size());
        assertEquals(1, tracker.itemIndex);
        assertEquals("http://v.example/b.mp4", tracker.currentItem.getFile());
        assertEquals("English", tracker.captionTracks.get(1).getLabel());
        assertEquals(3, tracker.levels.size());
        assertEquals(2, tracker.level);
        assertEquals(1, tracker.quality);
        assertTrue(tracker.fullscreen);
        assertTrue(tracker.muted);
        assertEquals(2f, tracker.speed, 0);
        assertFalse(tracker.controlsVisible);
        assertTrue(tracker.controls);

        bridge.onComplete("{}");
        idle();
        assertEquals(PlaybackState.COMPLETE, tracker.state);
        // After completion, an idle event returns the tracker to the state it started in.
        bridge.onIdle("{}");
        idle();
        assertEquals(PlaybackState.IDLE, tracker.state);
    }
}
