/*
 * Checks that the bridge's on-methods, which the page's script calls with JSON text, parse that
 * text into event objects and hand them to registered listeners only when the main looper runs.
 * Each test registers listeners on one bridge bound to a main-looper Handler, calls the
 * on-methods, then idles the looper so the posted deliveries run. A shared list records what the
 * listeners receive, in order, so the assertions check both the content and the order of delivery.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The page's script calls the bridge; listeners hear the parsed events on the handler's thread.
 */
@RunWith(RobolectricTestRunner.class)
public class JsEventBridgeTest {
    /**
     * Deliveries are posted to this handler, so nothing reaches a listener until the main looper
     * is idled.
     */
    private final JsEventBridge bridge = new JsEventBridge(new Handler(Looper.getMainLooper()));
    /**
     * Collects what each listener receives, in the order the on-methods were called.
     */
    private final List<Object> heard = new ArrayList<>();

    /**
     * Runs every message waiting on the paused main looper, which is where the bridge's deliveries
     * wait.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachChannelReachesItsListenersOnTheHandlerThread() {
        // Records the thread each play delivery ran on, to compare with the main looper's thread.
        final List<Thread> threads = new ArrayList<>();
        PlayerEvents.PlayListener play = new PlayerEvents.PlayListener() {
            @Override
            public void handle(PlayEvent event) {
                heard.add(event);
                threads.add(Thread.currentThread());
            }
        };
        bridge.addPlayListener(play);
        // The same listener is added twice, yet only one PlayEvent appears among the five entries,
        // so a duplicate add registers nothing more.
        bridge.addPlayListener(play);
        bridge.addTimeListener(new PlayerEvents.TimeListener() {
            @Override
            public void handle(TimeEvent event) {
                heard.add(event.getDuration());
            }
        });
        bridge.addPlaybackRateListener(new PlayerEvents.PlaybackRateListener() {
            @Override
            public void handle(float rate) {
                heard.add(rate);
            }
        });
        bridge.addAdPlayListener(new ProviderEvents.AdPlayListener() {
            @Override
            public void handle(AdPlayEvent event) {
                heard.add("ad");
            }
        });
        bridge.addPlaylistListener(new PlayerEvents.PlaylistListener() {
            @Override
            public void handle(PlaylistEvent event) {
                heard.add(event.getPlaylist().get(0).getSources().get(0).getFile());
            }
        });

        bridge.onPlay("{}");
        bridge.onTime("{\"position\":3,\"duration\":60,\"buffer\":10}");
        bridge.onPlaybackRateChanged("1.5");
        bridge.onAdPlay("{}");
        // A playlist item given only a file yields a sources list whose first entry carries that
        // file.
        bridge.onPlaylist("[{\"file\":\"http://v.example/a.mp4\"}]");
        // Nothing is heard yet: the on-methods only post their work, and listeners run once the
        // looper is idled.
        assertTrue(heard.isEmpty());
        idle();

        assertEquals(5, heard.size());
        assertTrue(heard.get(0) instanceof PlayEvent);
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
        // The time JSON's duration of 60 arrives as the double 60.0; position and buffer are not
        // checked here.
        assertEquals(60.0, heard.get(1));
        assertEquals(1.5f, heard.get(2));
        assertEquals("ad", heard.get(3));
        assertEquals("http://v.example/a.mp4", heard.get(4));
    }

    @Test
    public void errorTakesTheKeptExceptionOnce() {
        bridge.errorListeners.add(new PlayerEvents.ErrorListener() {
            @Override
            public void handle(ErrorEvent event) {
                heard.add(event.getMessage());
                heard.add(event.getException());
            }
        });
        Exception kept = new Exception("decoder");
        // Exceptions wait in this map under an integer identifier until an error naming that
        // identifier takes them.
        bridge.pendingExceptions.put(3, kept);

        // Three errors name identifier 3: the first takes the kept exception, the second finds it
        // gone and gets null, and the third, having no message, adds nothing, which is why four
        // entries are expected.
        bridge.onError("{\"message\":\"m\",\"exceptionIdentifier\":3}");
        bridge.onError("{\"message\":\"again\",\"exceptionIdentifier\":3}");
        bridge.onError("{\"exceptionIdentifier\":3}");
        idle();

        assertEquals(4, heard.size());
        assertEquals("m", heard.get(0));
        assertSame(kept, heard.get(1));
        assertEquals("again", heard.get(2));
        assertNull(heard.get(3));
    }

    @Test
    public void setupErrorsFromThePageAndFromTheNativeSideReachTheSameListeners() {
        bridge.addSetupErrorListener(new PlayerEvents.SetupErrorListener() {
            @Override
            public void handle(SetupErrorEvent event) {
                heard.add(event.getMessage());
            }
        });
        bridge.onSetupError("{\"message\":\"no file\"}");
        // The two-argument form is the native side's entry; a null exception still delivers the
        // message.
        bridge.onSetupError("copy failed", null);
        idle();
        assertEquals(2, heard.size());
        assertEquals("no file", heard.get(0));
        assertEquals("copy failed", heard.get(1));
    }

    @Test(expected = IllegalArgumentException.class)
    public void malformedDataThrowsOnTheCallingThread() {
        // The JSON is parsed on the calling thread before anything is posted, so bad input throws
        // here rather than on the looper.
        bridge.onPause("not json");
    }

    @Test
    public void captionListsAreMarkedAsCaptionsAndItemsGetTheirSource() {
        bridge.addCaptionsListListener(new PlayerEvents.CaptionsListListener() {
            @Override
            public void handle(CaptionsListEvent event) {
                heard.add(event.getTracks().get(0).getKind());
            }
        });
        bridge.addPlaylistItemListener(new PlayerEvents.PlaylistItemListener() {
            @Override
            public void handle(ItemEvent event) {
                heard.add(event.getItem().getFile());
            }
        });
        // The caption entries name no kind, yet the listener sees CAPTIONS for them.
        bridge.onCaptionsList("[{\"label\":\"English\",\"file\":\"http://v.example/en.vtt\"}]");
        // The item has only sources, and its file is read from the first source.
        bridge.onPlaylistItem("{\"index\":1,\"item\":{\"sources\":[{\"file\":\"http://v.example/b.m3u8\"}]}}");
        idle();
        assertEquals(TrackType.CAPTIONS, heard.get(0));
        assertEquals("http://v.example/b.m3u8", heard.get(1));
    }
}
