/*
 * Drives the player the way its page would, inside the activity or in a bare JWPlayerView, by
 * calling the PlayerJsBridge methods the page's script calls and reading the triggerEvent scripts
 * the player sends back. A WebView shadow records every script, a SurfaceView shadow supplies a
 * surface, and AsyncTask work is held in a queue that runTasks drains in order. HLS media comes
 * from a local HTTP server that answers only the master playlist and the low variant. Each test
 * clears the core manager singleton first and releases the player and server afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.VideoSurfaceView;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowWebView;

import cartoon.cartoontv.cartoonhdfree.R;
import cartoon.cartoontv.cartoonhdfree.activity.CheckPlayActivity;
import standin.CdnServer;

/**
 * The player as CheckPlayActivity starts it; the test plays the page, calling the bridges the
 * page calls and reading the scripts the page is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayerTest.ScriptsShadow.class, PlayerTest.SurfaceShadow.class})
public class PlayerTest {
    // Master playlist: two audio renditions (English stereo, French six-channel), two subtitle
    // renditions, and two variants of 360p and 720p with the same 16:9 shape; of its URIs only
    // low.m3u8 is ever answered.
    private static final String MASTER = "#EXTM3U\n"
            + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"a\",NAME=\"English\",LANGUAGE=\"en\",CHANNELS=\"2\",URI=\"en.m3u8\"\n"
            + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"a\",NAME=\"French\",LANGUAGE=\"fr\",CHANNELS=\"6\",URI=\"fr.m3u8\"\n"
            + "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"s\",NAME=\"English CC\",LANGUAGE=\"en\",URI=\"sen.m3u8\"\n"
            + "#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"s\",NAME=\"Deutsch\",LANGUAGE=\"de\",URI=\"sde.m3u8\"\n"
            + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,AUDIO=\"a\",SUBTITLES=\"s\"\nlow.m3u8\n"
            + "#EXT-X-STREAM-INF:BANDWIDTH=2500000,RESOLUTION=1280x720,AUDIO=\"a\",SUBTITLES=\"s\"\nhigh.m3u8\n";
    // Media playlist of two 5 s segments and an end tag, so the item lasts 10 s; the seek clamping
    // and the completion timing rest on that length.
    private static final String MEDIA = "#EXTM3U\n#EXT-X-TARGETDURATION:5\n#EXTINF:5.0,\ns0.ts\n#EXTINF:5.0,\ns1.ts\n#EXT-X-ENDLIST\n";

    /** Keeps every script that the page is sent, where the shadow keeps only the last. */
    @Implements(WebView.class)
    public static class ScriptsShadow extends ShadowWebView {
        /**
         * Readers iterate it while holding its lock, as Collections.synchronizedList requires for
         * iteration.
         */
        public final List<String> scripts = Collections.synchronizedList(new ArrayList<String>());

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            // Calling through keeps the shadow's last-script record, which
            // getLastEvaluatedJavascript still reads.
            super.evaluateJavascript(script, callback);
        }
    }

    /** Gives the video view a surface, as a device does. */
    @Implements(SurfaceView.class)
    public static class SurfaceShadow extends ShadowSurfaceView {
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                // A new Surface on a texture for each call, so code that asks the holder for its
                // surface receives a real object.
                return new Surface(new SurfaceTexture(0));
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    // AsyncTask work lands here instead of running; runTasks drains it on the test thread.
    private final List<Runnable> tasks = new ArrayList<>();
    // Filled from the HTTP server's handler thread, hence the synchronized list.
    private final List<String> testHeaders = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer media;
    private JWPlayerView view;
    private ScriptsShadow page;
    private PlayerJsBridge player;
    private JsEventBridge events;

    @Before
    public void setUp() throws Exception {
        // Holding AsyncTask work lets each test choose when the core copy and update steps run.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        // The manager is a static singleton; clearing its instance keeps views and state from an
        // earlier test out of this one.
        Field instance = PlayerCoreManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        if (player != null) {
            // The release is followed by an idle so callbacks it posts run before the next test.
            exo().release(true);
            idle();
        }
        if (media != null) media.stop(0);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the core's background tasks one after another, as they are queued. */
    private void runTasks() {
        // The first idle lets main-thread code queue its tasks; a task may queue another, so the
        // loop runs until none is left, idling after each so its results land before the next
        // starts.
        idle();
        while (!tasks.isEmpty()) {
            tasks.remove(0).run();
            idle();
        }
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; these prefs hold the stored core version and the time of the
        // last manifest fetch.
        return context.getSharedPreferences("jw-prefs", 0);
    }

    private File core() {
        // Folder the core files are copied into and served from.
        return new File(context.getFilesDir(), "jwplayer/jw_core");
    }

    private void open(JWPlayerView view) {
        this.view = view;
        // The WebView is the view's first child only until a load puts the video view there, so
        // open must come before any load.
        page = Shadow.extract(view.getChildAt(0));
        // Fires the page-finished callbacks the view waits for before it treats the page as ready.
        page.performSuccessfulPageLoadClientCallbacks();
        // The bridges are read back under the names the view registered them with.
        player = (PlayerJsBridge) page.getJavascriptInterface("PlayerJsBridge");
        events = (JsEventBridge) page.getJavascriptInterface("JsEventBridge");
    }

    private ActivityController<CheckPlayActivity> start(String url) {
        // setup() runs the activity through create, start and resume, with the media URL in the
        // CHECKURL extra.
        ActivityController<CheckPlayActivity> activity = Robolectric.buildActivity(CheckPlayActivity.class,
                new Intent(context, CheckPlayActivity.class).putExtra("CHECKURL", url)).setup();
        open((JWPlayerView) ((ViewGroup) activity.get().findViewById(R.id.player_container)).getChildAt(0));
        return activity;
    }

    private ExoMediaPlayer exo() {
        // The first source is the ExoPlayer-backed player; currentIndex picks which source is in
        // use.
        return (ExoMediaPlayer) player.sources[0];
    }

    private String loadedPage() {
        return page.getLastLoadDataWithBaseURL().data;
    }

    /** The last script that names the event, or null. */
    private String heard(String event) {
        synchronized (page.scripts) {
            for (int i = page.scripts.size() - 1; i >= 0; i--) {
                // Scanning from the end finds the latest; the closing quote in the prefix keeps a
                // name such as time from matching a longer event name that begins with it.
                if (page.scripts.get(i).startsWith("triggerEvent('" + event + "'")) return page.scripts.get(i);
            }
        }
        return null;
    }

    private String waitFor(String event) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s, idling each round because the player's results
        // reach the page through posts to the main looper.
        for (int i = 0; i < 500 && heard(event) == null; i++) {
            idle();
            Thread.sleep(10);
        }
        assertNotNull(event, heard(event));
        return heard(event);
    }

    private static JSONArray list(String script) throws Exception {
        // Takes the text from the first '[' to the last ']', the array argument of a triggerEvent
        // script.
        return new JSONArray(script.substring(script.indexOf('['), script.lastIndexOf(']') + 1));
    }

    private String serveHls() throws Exception {
        // Port 0 lets the system pick a free port, read back below for the base URL.
        media = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        media.createContext("/", exchange -> {
            // String.valueOf records a missing header as the text null, so the header check can
            // tell an absent header from yes.
            testHeaders.add(String.valueOf(exchange.getRequestHeaders().getFirst("X-Test")));
            String path = exchange.getRequestURI().getPath();
            // Any path ending in low.m3u8 gets the media playlist; everything else, segments
            // included, gets a 404 with no body, which the -1 length declares.
            String body = path.equals("/master.m3u8") ? MASTER : path.endsWith("low.m3u8") ? MEDIA : null;
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        media.start();
        return "http://localhost:" + media.getAddress().getPort();
    }

    /** The page loads the master playlist, then plays it. */
    private void playHls(String url) throws Exception {
        // The headers argument is JSON text; play is called only after itemLoaded, and
        // qualityLevels marks the tracks as reported.
        player.load("p1", url, "hls", "{\"X-Test\":\"yes\"}", false, -1, false, 1f);
        waitFor("itemLoaded");
        player.play();
        waitFor("qualityLevels");
    }

    @Test
    public void firstStartCopiesTheCoreOncePerVersionAndLoadsThePage() throws Exception {
        // A fetch time of now keeps the manifest update from running, so only the copy step is
        // exercised.
        prefs().edit().putLong("lastManifestFetch", System.currentTimeMillis()).commit();
        ActivityController<CheckPlayActivity> first = start("https://media.example/cartoon.mp4");
        runTasks();
        // The stored version marks the copy as done for that version.
        assertEquals("1.0.0", prefs().getString("version", ""));
        // The page's base URL is the intercept host followed by the core folder's absolute path.
        assertEquals("http://intercept.jw/" + core().getAbsolutePath() + "/", page.getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(loadedPage().contains("<script type=\"text/javascript\" src=\"jwplayer.js\"></script>"));
        assertTrue(loadedPage().contains("analyticsValues={"));
        // The first script sent sets the player up with the config's file, whose slashes the JSON
        // encoding escapes.
        assertTrue(page.getLastEvaluatedJavascript(), page.getLastEvaluatedJavascript()
                .startsWith("playerInstance.setup({\"file\":\"https:\\/\\/media.example\\/cartoon.mp4\""));
        first.pause().stop().destroy();

        // A file no copy makes, placed in the core folder; its surviving the second start, whose
        // stored version already matches, shows the folder was left as it was.
        File marker = new File(core(), "marker");
        assertTrue(marker.createNewFile());
        start("https://media.example/cartoon.mp4");
        runTasks();
        assertTrue("the core was copied again", marker.exists());
        assertTrue(loadedPage().contains("src=\"controlbar.js\""));
    }

    @Test
    public void aCopyFailureReachesTheSetupErrorListeners() throws Exception {
        // the player's folder is one where no folder can be made
        Files.createSymbolicLink(new File(context.getFilesDir(), "jwplayer").toPath(), Paths.get("/proc"));
        start("https://media.example/cartoon.mp4");
        final List<String> errors = new ArrayList<>();
        // The listener is added before runTasks because the copy runs in a queued task and reports
        // from there.
        events.addSetupErrorListener(event -> errors.add(event.getMessage()));
        runTasks();
        assertEquals(Collections.singletonList("The player files could not be copied."), errors);
        // After a failed copy no page is loaded.
        assertNull(page.getLastLoadDataWithBaseURL());
    }

    @Test
    public void coreUpdateFetchesTheNewFilesAndFallsBackToTheCachedOnes() throws Exception {
        // Twenty-five hours ago is past the 24-hour mark, so this start tries to fetch the
        // manifest.
        long dayAndMore = System.currentTimeMillis() - 25 * 3600 * 1000L;
        prefs().edit().putLong("lastManifestFetch", dayAndMore).commit();
        ActivityController<CheckPlayActivity> first = start("https://media.example/cartoon.mp4");
        final List<String> errors = new ArrayList<>();
        events.addSetupErrorListener(event -> errors.add(event.getMessage()));
        runTasks();
        // With no server to answer, the download fails, the error reaches the listener, and the
        // page is built from the copied files.
        assertEquals(Collections.singletonList("The player files could not be downloaded."), errors);
        assertTrue(loadedPage().contains("src=\"html5_provider_mobile.js\""));
        assertFalse(loadedPage().contains("mobile_workarounds.js"));
        // The fetch time stays unchanged after a failure, so the next start tries again.
        assertEquals(dayAndMore, prefs().getLong("lastManifestFetch", 0));
        first.pause().stop().destroy();

        // The server answers from the stubs/cdn folder and is closed once the queued tasks have
        // run.
        try (CdnServer cdn = new CdnServer(new File("stubs/cdn"))) {
            start("https://media.example/cartoon.mp4");
            runTasks();
        }
        assertTrue(loadedPage().contains("<script type=\"text/javascript\" src=\"mobile_workarounds.js\"></script>"));
        assertTrue(loadedPage().contains("<link rel=\"stylesheet\" type=\"text/css\" href=\"css/jwplayer.css\" />"));
        assertTrue(loadedPage().contains("src=\"jwplayer.js\""));
        assertTrue(new File(core(), "css/jwplayer.css").isFile());
        // dayAndMore plus 24 hours is one hour before the test started, so this passes only if the
        // fetch time was set anew.
        assertTrue(prefs().getLong("lastManifestFetch", 0) > dayAndMore + 24 * 3600 * 1000L);
    }

    @Test
    public void theInterceptServesTheAllowedCorePathsAndNothingElse() throws Exception {
        prefs().edit().putLong("lastManifestFetch", System.currentTimeMillis()).commit();
        start("https://media.example/cartoon.mp4");
        runTasks();
        // Calls the client directly, as the WebView would for each request.
        WebInterceptClient client = (WebInterceptClient) page.getWebViewClient();
        String base = "http://intercept.jw/" + core().getAbsolutePath() + "/";
        WebResourceResponse script = client.shouldInterceptRequest((WebView) view.getChildAt(0), request(base + "jwplayer.js"));
        // An allowed core file is served from the core folder as text/javascript.
        assertEquals("text/javascript", script.getMimeType());
        assertTrue(new String(script.getData().readAllBytes(), StandardCharsets.UTF_8).startsWith("/* Stand-in: placeholder"));
        // A null answer leaves the request to the WebView: here for a file name that is not
        // allowed and for the right path on another host.
        assertNull(client.shouldInterceptRequest((WebView) view.getChildAt(0), request(base + "manifest")));
        assertNull(client.shouldInterceptRequest((WebView) view.getChildAt(0), request("http://other.example" + core().getAbsolutePath() + "/jwplayer.js")));
    }

    @Test
    public void thePageDrivesThePlayerAndHearsItsEvents() throws Exception {
        String url = serveHls() + "/master.m3u8";
        start(url);
        runTasks();
        // The text undefined stands for no headers.
        player.load("p1", url, "hls", "undefined", false, -1, false, 1f);
        assertEquals("triggerEvent('itemLoaded', 'p1', 0.0);", waitFor("itemLoaded"));
        // Once the item loads, the video view and the subtitle view are the view's first two
        // children.
        assertTrue(view.getChildAt(0) instanceof VideoSurfaceView);
        assertTrue(view.getChildAt(1) instanceof SubtitleView);
        VideoSurfaceView video = (VideoSurfaceView) view.getChildAt(0);
        // A 400 by 400 box holds a 16:9 picture as 400 by 225, since 400 × 9 / 16 = 225, fitting
        // it inside.
        video.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        assertEquals(400, video.getMeasuredWidth());
        assertEquals(225, video.getMeasuredHeight());

        player.play();
        assertEquals("triggerEvent('stateChange', 'p1', 'states.PLAYING');", waitFor("stateChange"));
        waitFor("time");
        player.pause();
        idle();
        // Pause reaches the player's media control directly, with no event to wait for.
        assertFalse(exo().player2.mediaControl.isPlaying());
        // a seek plays on
        player.seek(4);
        idle();
        // The whole list is searched, since the buffering state may already be followed by a later
        // stateChange.
        assertTrue(page.scripts.contains("triggerEvent('stateChange', 'p1', 'states.BUFFERING');"));
        assertEquals("triggerEvent('seeked', 'p1');", heard("seeked"));
        // The bridge takes seconds and the player reports milliseconds: 4 s reads as 4000.
        assertEquals(4000, exo().getCurrentTime());
        player.setPlaybackRate(2f);
        assertEquals("triggerEvent('playbackRateChanged', 'p1', 2.0);", waitFor("playbackRateChanged"));
        // the 6 s left take 3 s at double speed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2990));
        // Playback is timed on the main looper's clock, so at 2990 ms the item still plays and the
        // last 10 ms reach 3000 ms and completion.
        assertEquals("triggerEvent('stateChange', 'p1', 'states.PLAYING');", heard("stateChange"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals("triggerEvent('stateChange', 'p1', 'states.COMPLETE');", heard("stateChange"));
    }

    @Test
    public void load2KeepsTheItemAndSupportsAnswersFalseForWhatItCannotParse() {
        open(new JWPlayerView(context, new PlayerConfig.Builder().file("https://media.example/a.mp4").build()));
        // A protocol-relative URL with no earlier load is given http.
        player.load("a", "//media.example/a.mp4", "mp4", "undefined", true, -1, false, 1f);
        assertEquals("http://media.example/a.mp4", exo().getUrl());
        assertNull(exo().getHttpHeaders());
        // Headers given as JSON reach the media player as a map.
        player.load("b", "https://media.example/b.mp4", "mp4", "{\"X-Test\":\"yes\"}", true, -1, false, 1f);
        assertEquals("b", player.getProviderId());
        assertEquals(Collections.singletonMap("X-Test", "yes"), exo().getHttpHeaders());
        // After an https load a protocol-relative URL takes https, and headers that fail to parse
        // leave no headers rather than throwing.
        player.load("c", "//media.example/c.mp4", "mp4", "{bad", true, -1, false, 1f);
        assertEquals("https://media.example/c.mp4", exo().getUrl());
        assertNull(exo().getHttpHeaders());
        // supports reads a JSON media description; text that is not JSON answers false.
        assertTrue(player.supports("{\"mimeType\":\"video/mp4\"}"));
        assertFalse(player.supports("video/mp4"));
    }

    @Test
    public void hlsTracksReachThePageAndItsChoicesSelectThem() throws Exception {
        String url = serveHls() + "/master.m3u8";
        open(new JWPlayerView(context, new PlayerConfig.Builder().file(url).build()));
        playHls(url);
        // Exactly two requests are made, the master and the low variant, and both carry the header
        // from the load.
        assertEquals(Arrays.asList("yes", "yes"), testHeaders);
        JSONArray levels = list(heard("qualityLevels"));
        // The levels list starts with Auto, then goes from the highest resolution to the lowest.
        assertEquals("Auto", levels.getJSONObject(0).getString("label"));
        assertEquals("720p", levels.getJSONObject(1).getString("label"));
        assertEquals("360p", levels.getJSONObject(2).getString("label"));
        assertEquals("French", list(heard("audioTracks")).getJSONObject(1).getString("name"));
        assertEquals("Deutsch", list(heard("subtitlesTracks")).getJSONObject(1).getString("label"));

        // Page indices: audio 1 is French and quality 1 is 720p, as in the lists above.
        player.setCurrentAudioTrack(1);
        player.setCurrentQuality(1);
        player.setSubtitlesTrack(2);
        idle();
        // A chosen quality is reported as manual.
        assertTrue(heard("visualQuality"), heard("visualQuality").contains("'manual', {\"label\":\"720p\""));
        String metadata = heard("metadata");
        // The metadata joins the chosen video and audio: 1280 wide from 720p, six channels and fr
        // from the French rendition.
        JSONObject merged = new JSONObject(metadata.substring(metadata.indexOf('{'), metadata.lastIndexOf('}') + 1));
        assertEquals(1280, merged.getInt("width"));
        assertEquals(6, merged.getInt("channelCount"));
        assertEquals("fr", merged.getString("language"));
        assertEquals(1, exo().player2.getTrackIndex(2));
        player.mute(true);
        idle();
        // While muted the audio track is reported as -1, and unmuting restores the French index 1.
        assertTrue(heard("audioTrackChanged").endsWith(", -1);"));
        // a muted player changes quality too
        player.setCurrentQuality(2);
        idle();
        assertTrue(heard("visualQuality"), heard("visualQuality").contains("{\"label\":\"360p\""));
        player.mute(false);
        idle();
        assertTrue(heard("audioTrackChanged").endsWith(", 1);"));

        final List<String> cues = new ArrayList<>();
        // Cue listeners receive the ID3 frames, reported by id under id3.
        events.cueListeners.add(event -> cues.add(event.getMetadata().toString()));
        // an entry of another kind beside the ID3 frame is passed over
        exo().player2.onMetadata(new Metadata(new Id3Frame("TIT2"), new Metadata.Entry() {}));
        idle();
        assertEquals(Collections.singletonList("{\"id3\":[\"TIT2\"]}"), cues);
    }

    @Test
    public void aStreamWithNoTrackGroupsMutesAndUnmutes() throws Exception {
        // Loading the media playlist directly leaves no renditions to choose among.
        String url = serveHls() + "/low.m3u8";
        open(new JWPlayerView(context, new PlayerConfig.Builder().file(url).build()));
        player.load("p1", url, "hls", "undefined", false, -1, false, 1f);
        waitFor("itemLoaded");
        player.mute(true);
        player.mute(false);
        idle();
        // With no track groups, unmuting reports track 0.
        assertTrue(heard("audioTrackChanged"), heard("audioTrackChanged").endsWith(", 0);"));
    }

    @Test
    public void anHttpErrorReachesThePageAndTheErrorListeners() throws Exception {
        String base = serveHls();
        open(new JWPlayerView(context, new PlayerConfig.Builder().file(base + "/missing.m3u8").build()));
        final List<ErrorEvent> errors = new ArrayList<>();
        events.errorListeners.add(errors::add);
        player.load("p1", base + "/missing.m3u8", "hls", "undefined", false, -1, false, 1f);
        // The script carries the message and, last, an identifier for the kept exception.
        String script = waitFor("error");
        String message = "The video server answered with an error.";
        assertTrue(script, script.startsWith("triggerEvent('error', 'p1', \"" + message + "\", "));
        // the page hands the identifier back with its error event
        String identifier = script.substring(script.lastIndexOf(", ") + 2, script.lastIndexOf(')'));
        // The identifier, cut from between the last comma-space and the closing parenthesis, lets
        // the bridge find the kept exception.
        events.onError("{\"message\":\"" + message + "\",\"exceptionIdentifier\":" + identifier + "}");
        idle();
        assertEquals(message, errors.get(0).getMessage());
        // The kept exception wraps the data source's response-code exception, here carrying the
        // server's 404.
        assertEquals(404, ((HttpDataSource.InvalidResponseCodeException) errors.get(0).getException().getCause()).responseCode);
    }

    @Test
    public void seeksFromTheMediaControlStayWithinTheItem() throws Exception {
        String url = serveHls() + "/master.m3u8";
        open(new JWPlayerView(context, new PlayerConfig.Builder().file(url).build()));
        playHls(url);
        MediaControlAdapter control = exo().player2.mediaControl;
        // Seeks are clamped to the item: below 0 gives 0, and 60 s gives the 10 s length.
        control.seekTo(-500);
        assertEquals(0, control.getCurrentPosition());
        control.seekTo(60000);
        assertEquals(10000, control.getCurrentPosition());
    }

    @Test
    public void subtitleStyleAndStretchingFromTheConfigReachTheViews() throws Exception {
        String url = serveHls() + "/master.m3u8";
        // fill stretches the picture to cover the box rather than fit inside it.
        PlayerConfig config = new PlayerConfig.Builder().file(url).stretching("fill").build();
        config.setSubtitleStyle(new SubtitleStyle.Builder().foregroundColor("#ff0000", 100).backgroundColor("#00f", 50)
                .edge("dropshadow", "#000000", 100).fontSize(20).build());
        open(new JWPlayerView(context, config));
        player.load("p1", url, "hls", "undefined", false, -1, false, 1f);
        waitFor("itemLoaded");
        SubtitleView subtitles = (SubtitleView) view.getChildAt(1);
        // Full opacity gives alpha ff; 50% of 255 gives 127, which is 0x7f, and #00f widens to
        // 0000ff.
        assertEquals(0xffff0000, subtitles.style.foregroundColor);
        assertEquals(0x7f0000ff, subtitles.style.backgroundColor);
        // Edge type 2 is ExoPlayer's drop-shadow edge.
        assertEquals(2, subtitles.style.edgeType);
        // The font size is in dp, scaled by the screen density into pixels.
        assertEquals(20 * context.getResources().getDisplayMetrics().density, subtitles.textSizePx, 0.01);
        VideoSurfaceView video = (VideoSurfaceView) view.getChildAt(0);
        video.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // Covering 400 by 400 at 16:9 takes a width of 400 × 16 / 9 ≈ 711.
        assertEquals(711, video.getMeasuredWidth());
        assertEquals(400, video.getMeasuredHeight());
    }

    @Test
    public void anHdmiOutputChangeRebuildsThePlayerWhereItWas() throws Exception {
        String url = serveHls() + "/master.m3u8";
        open(new JWPlayerView(context, new PlayerConfig.Builder().file(url).build()));
        playHls(url);
        player.seek(4);
        idle();
        ExoPlayerWrapper before = exo().player2;
        // An HDMI audio plug broadcast with state 1 makes the player rebuild itself.
        context.sendBroadcast(new Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG).putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 1));
        idle();
        assertNotSame(before, exo().player2);
        // The new player resumes at the 4 s seek and keeps playing.
        assertEquals(4000, exo().player2.player.getCurrentPosition());
        assertTrue(exo().player2.player.getPlayWhenReady());
    }

    private int timeUpdates() {
        int count = 0;
        synchronized (page.scripts) {
            for (String script : page.scripts) {
                if (script.startsWith("triggerEvent('time'")) count++;
            }
        }
        return count;
    }

    @Test
    public void pauseStopsTheTimeUpdatesResumeGoesOnAndDestroyReleases() throws Exception {
        String url = serveHls() + "/master.m3u8";
        ActivityController<CheckPlayActivity> activity = start(url);
        runTasks();
        playHls(url);
        waitFor("time");
        activity.pause();
        idle();
        int updates = timeUpdates();
        // Waiting 300 ms with no new time scripts shows the updates stopped while paused.
        Thread.sleep(300);
        idle();
        assertEquals(updates, timeUpdates());
        activity.resume();
        // Resume restarts them; wait up to about 5 s for one more.
        for (int i = 0; i < 500 && timeUpdates() == updates; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(timeUpdates() > updates);

        activity.pause().stop().destroy();
        // Destroy releases the ExoPlayer wrapper and removes the view from the core manager.
        assertNull(exo().player2);
        assertTrue(PlayerCoreManager.getInstance(context, PlayerView.VERSION).playerViews.isEmpty());
    }

    /** A player that handles display clicks itself. */
    static final class ClickablePlayer extends MediaPlayerBase implements PlayerView.ClickablePlayer {
        int clicks;

        ClickablePlayer() {
            super(null);
        }

        @Override
        public void onDisplayClick() {
            clicks++;
        }

        @Override
        public boolean supportsMedia(MediaTypeInfo mediaType) {
            // It claims no media, so it becomes current only by being set into sources directly,
            // as the test does.
            return false;
        }

        @Override
        public long getCurrentTime() {
            return 0;
        }

        @Override
        public long getDuration() {
            return 0;
        }
    }

    @Test
    public void aDisplayClickFromThePageReachesThePlayerInUse() {
        open(new JWPlayerView(context, new PlayerConfig.Builder().file("https://media.example/a.mp4").build()));
        // A click while the ExoPlayer source is current must pass without error.
        events.onDisplayClick("{}");
        idle();
        ClickablePlayer clickable = new ClickablePlayer();
        // Replacing sources and currentIndex makes the clickable player the one in use.
        player.sources = new MediaPlayerBase[]{exo(), clickable};
        player.currentIndex = 1;
        events.onDisplayClick("{}");
        idle();
        // Only the click sent while it was current reaches it, so the count is one.
        assertEquals(1, clickable.clicks);
    }

    private static WebResourceRequest request(final String url) {
        // A bare GET request for the URL with no headers, enough for the intercept client.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }
}
