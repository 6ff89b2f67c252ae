/*
 * Tests the movie detail screen against the local cartoon site and a few one-off servers. open
 * starts the screen for a movie URL, and openLoaded also waits for the episode list; the bookmark
 * test reuses both. Tests check the info, episodes and comments pages, pages that fail to load,
 * and playing an episode. The played episode is kept in shared preferences, and the resume button
 * reopens it.
 */
package cartoon.cartoontv.cartoonhdfree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cartoon.cartoontv.cartoonhdfree.R;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import standin.CartoonSite;
import standin.CdnServer;
import standin.Screen;
import unnamed.AppConstants;
import unnamed.PlayerJsBridge;
import unnamed.PlayerCoreManager;
import unnamed.PlayerTest;

/**
 * The detail screen of a movie of the site stand-in, as a list opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h1200dp")
public class DetailMovieActivityTest {
    /**
     * Kept so tests can count the requests the site has served.
     */
    private CartoonSite site;

    @Before
    public void startSite() throws Exception {
        site = CartoonSite.start();
    }

    static DetailMovieActivity open(String url) {
        return Screen.launch(DetailMovieActivity.class, new Intent().putExtra(AppConstants.EXTRA_MOVIE_URL, url));
    }

    /** Opens the movie's page and waits until its episodes are listed. */
    static DetailMovieActivity openLoaded(String slug, int episodes) {
        DetailMovieActivity activity = open("http://cartoon.example/movie/" + slug);
        ListView list = activity.episodeFragment.lvEpisode;
        // Episodes load on their own, so this waits until the list shows the expected number of
        // rows.
        Screen.waitFor(() -> list.getChildCount() == episodes);
        return activity;
    }

    /** Taps a view whose click is debounced and lets the tap's re-enabling run. */
    static void tap(View view) {
        view.performClick();
        // The condition already holds, so the wait only lets the queued re-enabling of the view
        // run.
        Screen.waitFor(() -> true);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMovieItsEpisodesLastFirstAndItsComments() {
        DetailMovieActivity activity = openLoaded("cafe", 4);
        View info = activity.infoFragment.getView();
        // The header shows the title in capitals, and the info page shows it as written.
        assertEquals("CAFÉ CRITTERS", activity.tvTitle.getText().toString());
        assertEquals("Café Critters", text(info, R.id.tv1));
        // Genres come joined by " , " with padding that trim drops.
        assertEquals("Comedy , Family", text(info, R.id.tv2).trim());
        assertEquals("Forest animals run a tiny café under an oak.", text(info, R.id.tvFullDes));
        ImageView poster = info.findViewById(R.id.imgComic);
        // The poster loads on its own, so the test waits for a drawable.
        Screen.waitFor(() -> poster.getDrawable() != null);

        ListView episodes = activity.episodeFragment.lvEpisode;
        // Episodes are listed newest first, and the swap button reverses them.
        assertEquals(Arrays.asList("Episode 4", "Episode 3", "Episode 2", "Episode 1"), Screen.texts(episodes, false));
        tap(activity.episodeFragment.getView().findViewById(R.id.btnSwap));
        assertEquals(Arrays.asList("Episode 1", "Episode 2", "Episode 3", "Episode 4"), Screen.texts(episodes, false));

        assertEquals("https://social.example/page/cafecritters",
                shadowOf(activity.commentFragment.wvComment).getLastLoadedUrl());
    }

    @Test
    public void aPageThatFailsLeavesTheScreenUp() throws Exception {
        DetailMovieActivity activity = open("http://cartoon.example/movie/missing");
        // One hit to the missing page, and the progress bar hidden, mean loading has finished.
        Screen.waitFor(() -> site.hits("/movie/missing") == 1 && activity.layoutProgressBar.getVisibility() == View.GONE);
        assertFalse(activity.isFinishing());
        assertEquals("", activity.tvTitle.getText().toString());
        assertEquals(0, activity.episodeFragment.lvEpisode.getCount());

        // a movie page whose player page drops the connection
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        String base = "http://localhost:" + server.getAddress().getPort();
        AtomicInteger playerPageHits = new AtomicInteger();
        server.createContext("/", exchange -> {
            // The player page is counted, then the exchange is closed with no response, so the
            // client sees a dropped connection.
            if (exchange.getRequestURI().getPath().equals("/play/lost")) {
                playerPageHits.incrementAndGet();
            } else {
                // The smallest page the screen reads: the image's alt gives the title, and the
                // playlist link leads to the player page.
                byte[] page = ("<div id=\"cat-img-desc\"><img src=\"\" alt=\"Lost\"></div><div id=\"cat-playlist-butons\">"
                        + "<a href=\"" + base + "/play/lost\">Watch</a></div>").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html");
                exchange.sendResponseHeaders(200, page.length);
                exchange.getResponseBody().write(page);
            }
            exchange.close();
        });
        server.start();
        try {
            DetailMovieActivity lost = open(base + "/movie/lost");
            Screen.waitFor(() -> playerPageHits.get() > 0 && lost.layoutProgressBar.getVisibility() == View.GONE);
            // The title still shows, in capitals, while the episode list stays empty.
            assertEquals("LOST", lost.tvTitle.getText().toString());
            assertEquals(0, lost.episodeFragment.lvEpisode.getCount());
        } finally {
            // Zero means stop at once, without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    @Config(shadows = PlayerTest.ScriptsShadow.class)
    public void anEpisodeTapPlaysItKeepsItAndTheResumeButtonReopensIt() throws Exception {
        // Clears the static instance field so that no player core from an earlier test is reused.
        Field core = PlayerCoreManager.class.getDeclaredField("instance");
        core.setAccessible(true);
        core.set(null, null);
        DetailMovieActivity detail = openLoaded("pebble", 3);
        ListView episodes = detail.episodeFragment.lvEpisode;
        // Newest first, row 1 of three is episode 2, so the URL below ends in 2.mp4.
        episodes.performItemClick(episodes.getChildAt(1), 1, 1);
        Intent tapped = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayMovieActivity.class.getName(), tapped.getComponent().getClassName());
        String url = "http://cartoon.example/video/pebble/2.mp4";

        Instrumentation device = InstrumentationRegistry.getInstrumentation();
        // The detail screen is paused as the player screen covers it, then resumed later so it can
        // read the saved episode.
        device.callActivityOnPause(detail);
        // The try block closes the file server once the player screen is destroyed.
        try (CdnServer cdn = new CdnServer(new File("stubs/cdn"))) {
            ActivityController<PlayMovieActivity> play = Robolectric.buildActivity(PlayMovieActivity.class, tapped).setup();
            ViewGroup player = (ViewGroup) ((ViewGroup) play.get().findViewById(R.id.player_container)).getChildAt(0);
            PlayerTest.ScriptsShadow page = Shadow.extract(player.getChildAt(0));
            page.performSuccessfulPageLoadClientCallbacks();
            // The string form avoids a null before the first script has run.
            Screen.waitFor(() -> String.valueOf(page.getLastEvaluatedJavascript()).startsWith("playerInstance.setup("));
            assertTrue(page.getLastEvaluatedJavascript(), page.getLastEvaluatedJavascript()
                    .startsWith("playerInstance.setup({\"file\":\"" + url.replace("/", "\\/") + "\""));
            // the page loads the file it was set up with and plays it
            PlayerJsBridge jsPlayer = (PlayerJsBridge) page.getJavascriptInterface("PlayerJsBridge");
            // Acts as the player page calling the bridge to load the file and then play it.
            jsPlayer.load("p1", url, "mp4", "undefined", false, -1, false, 1f);
            jsPlayer.play();
            // The bridge must answer by firing the playing state event into the page.
            Screen.waitFor(() -> page.scripts.contains("triggerEvent('stateChange', 'p1', 'states.PLAYING');"));
            play.pause().stop().destroy();
        }
        // Preferences under KEY_SHA_CARTOON map the movie title to the last episode URL played.
        assertEquals(url, detail.getSharedPreferences("KEY_SHA_CARTOON", 0).getString("Captain Pebble", null));

        device.callActivityOnResume(detail);
        TextView resume = detail.infoFragment.tvResume;
        // After resuming with a saved episode, the resume button shows.
        assertEquals(View.VISIBLE, resume.getVisibility());
        resume.performClick();
        Intent again = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayMovieActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(url, again.getStringExtra(AppConstants.extraEpisodeUrl));
    }

    @Test
    public void theFirstAndLastButtonsSendTheirEpisodesAndOfflineTapsDoNothing() {
        DetailMovieActivity activity = openLoaded("pebble", 3);
        ListView episodes = activity.episodeFragment.lvEpisode;
        View info = activity.infoFragment.getView();

        // The first button sends episode 1 and the last button episode 3, whatever order the list
        // shows.
        tap(info.findViewById(R.id.tvTheFirstMovie));
        assertEquals("http://cartoon.example/video/pebble/1.mp4",
                shadowOf(activity).getNextStartedActivity().getStringExtra(AppConstants.extraEpisodeUrl));
        tap(info.findViewById(R.id.tvtheLastMovie));
        assertEquals("http://cartoon.example/video/pebble/3.mp4",
                shadowOf(activity).getNextStartedActivity().getStringExtra(AppConstants.extraEpisodeUrl));

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a tapped episode must start nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        episodes.performItemClick(episodes.getChildAt(0), 0, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
