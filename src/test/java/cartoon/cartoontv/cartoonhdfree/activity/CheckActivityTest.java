/*
 * Tests the check list against a realtime database server that the whole class shares. Each test
 * writes the "video" node, then waits until the rows show one "Broad Lion Espisode" title per
 * child key. The list must follow later writes too. A tapped row must toast its name and open the
 * player screen, whose page is then set up with that row's URL.
 */
package cartoon.cartoontv.cartoonhdfree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import cartoon.cartoontv.cartoonhdfree.R;

import com.longtailvideo.jwplayer.JWPlayerView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import standin.RealtimeDatabaseServer;
import standin.Screen;

/**
 * The check list as the realtime database holds it, and a row played from it.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckActivityTest {
    /**
     * One server for the class, seeded from the JSON file and closed after the last test.
     */
    private static RealtimeDatabaseServer database;

    @BeforeClass
    public static void startDatabase() throws Exception {
        database = RealtimeDatabaseServer.start("stubs/servers/realtime-database.json");
    }

    @AfterClass
    public static void stopDatabase() throws Exception {
        database.close();
    }

    /**
     * Polls until the row texts equal the expected list, then returns the list.
     */
    private static RecyclerView waitForRows(CheckActivity activity, List<String> rows) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_movie_check);
        Screen.waitFor(() -> {
            // A RecyclerView makes child views only when it is laid out, so every poll measures it
            // and lays it out again to pick up rows from new data.
            list.measure(0, 0);
            list.layout(0, 0, 480, 2000);
            return Screen.texts(list, false).equals(rows);
        });
        return list;
    }

    @Test
    public void listsEachChildOfVideoAndFollowsItsChanges() {
        database.set("video", Collections.singletonMap("1", "https://video.example/1.mp4"));
        CheckActivity activity = Robolectric.buildActivity(CheckActivity.class).setup().get();
        // Child key "1" becomes the row title ending in "1", and the URL value is not shown.
        waitForRows(activity, Collections.singletonList("Broad Lion Espisode 1"));

        // Writing one child appends its row, so keys 1 and 5 give two rows.
        database.set("video/5", "https://video.example/5.mp4");
        waitForRows(activity, Arrays.asList("Broad Lion Espisode 1", "Broad Lion Espisode 5"));
        // A null node removes every child, and the list must become empty.
        database.set("video", null);
        waitForRows(activity, Collections.<String>emptyList());
    }

    @Test
    public void aTapShowsTheNameAndPlaysTheUrl() {
        database.set("video", Collections.singletonMap("7", "https://video.example/7.mp4"));
        CheckActivity activity = Robolectric.buildActivity(CheckActivity.class).setup().get();
        RecyclerView list = waitForRows(activity, Collections.singletonList("Broad Lion Espisode 7"));

        list.getChildAt(0).findViewById(R.id.tvMovideCheck).performClick();
        assertEquals("Broad Lion Espisode 7", ShadowToast.getTextOfLatestToast());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://video.example/7.mp4", intent.getStringExtra("CHECKURL"));

        CheckPlayActivity play = Robolectric.buildActivity(CheckPlayActivity.class, intent).setup().get();
        // The player view is the container's first child, and its first child is the web view that
        // runs the player page.
        JWPlayerView player = (JWPlayerView) ((ViewGroup) play.findViewById(R.id.player_container)).getChildAt(0);
        ShadowWebView page = shadowOf((WebView) player.getChildAt(0));
        // The setup script runs only after the page reports it has loaded, so the load callbacks
        // are fired by hand.
        page.performSuccessfulPageLoadClientCallbacks();
        Screen.waitFor(() -> page.getLastEvaluatedJavascript() != null);
        // The URL appears JSON-escaped, each slash written as backslash-slash.
        assertTrue(page.getLastEvaluatedJavascript(), page.getLastEvaluatedJavascript()
                .startsWith("playerInstance.setup({\"file\":\"https:\\/\\/video.example\\/7.mp4\""));
    }
}
