/*
 * Tests the web view screen: the page it loads, links kept inside the view, and the back key. A
 * page video going full screen must swap the layouts and set the window's full-screen and
 * keep-screen-on flags. Back presses then undo one step at a time: leave the video, then go back
 * in history, then close.
 */
package cartoon.cartoontv.cartoonhdfree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cartoon.cartoontv.cartoonhdfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DemoWVActivityTest {
    /**
     * JUnit makes a new test object for each test, so every test gets a freshly set up activity.
     */
    private final DemoWVActivity activity = Robolectric.setupActivity(DemoWVActivity.class);
    private final WebView webView = activity.findViewById(R.id.webView);
    private final ShadowWebView web = shadowOf(webView);

    private int windowFlags() {
        return activity.getWindow().getAttributes().flags;
    }

    @Test
    public void loadsItsPageAndKeepsLinksInside() {
        // Only the fixed ending of the loaded URL is compared.
        assertTrue(web.getLastLoadedUrl().endsWith(".mp4?st=ICLVKq0yOX9yVdAifrPYdA&e=1515911112"));
        // True means the view handled the link itself, and the shadow shows it was loaded in the
        // same view.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "http://other.example/next"));
        assertEquals("http://other.example/next", web.getLastLoadedUrl());
    }

    @Test
    public void fullScreenVideoThenBackLeavesItThenGoesBackThenCloses() {
        View nonVideo = activity.findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = activity.findViewById(R.id.videoLayout);
        View video = new View(activity);
        // An array, because the anonymous callback can change its element but not a local
        // variable.
        final int[] hidden = {0};
        web.getWebChromeClient().onShowCustomView(video, new WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
                hidden[0]++;
            }
        });
        assertSame(videoLayout, video.getParent());
        assertEquals(View.VISIBLE, videoLayout.getVisibility());
        assertEquals(View.INVISIBLE, nonVideo.getVisibility());
        int fullscreenFlags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Both flags must be set; other window flags are masked off.
        assertEquals(fullscreenFlags, windowFlags() & fullscreenFlags);

        // Two history entries, so the web view can go back once the video is gone.
        web.pushEntryToHistory("http://other.example/first");
        web.pushEntryToHistory("http://other.example/next");
        // The first back only leaves full screen: the callback runs once, the layouts swap back,
        // both flags clear and history is untouched.
        activity.onBackPressed();
        assertEquals(1, hidden[0]);
        assertNull(video.getParent());
        assertEquals(View.GONE, videoLayout.getVisibility());
        assertEquals(View.VISIBLE, nonVideo.getVisibility());
        assertEquals(0, windowFlags() & fullscreenFlags);
        assertEquals(0, web.getGoBackInvocations());

        // With no video, back goes back in the page history and the activity stays open.
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // The third back closes the screen without calling the video callback again.
        activity.onBackPressed();
        assertEquals(1, hidden[0]);
        assertTrue(activity.isFinishing());
    }
}
