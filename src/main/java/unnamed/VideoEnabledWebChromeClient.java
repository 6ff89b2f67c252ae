/*
 * Moves a page's full-screen video into its own layout and brings back the normal layout when the
 * video ends. The web view calls onShowCustomView and onHideCustomView, and the app can call
 * exitFullscreen, for example on a back press. The video view and its callback are kept between
 * these calls, and a null video view means no video is full screen. The listener is told true on
 * entering and false on leaving.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A chrome client that shows a page's full-screen video in a separate video layout: the video
 * layout takes the video view and shows, the normal layout hides, and the listener is told.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    /** Told each time full screen is entered or left. */
    public interface FullscreenListener {
        void onToggled(boolean fullscreen);
    }

    private final View nonVideoLayout;
    private final ViewGroup videoLayout;
    private final View loadingView;
    /**
     * May stay null, and every toggle checks for that.
     */
    private FullscreenListener listener;
    private View videoView;
    private CustomViewCallback videoCallback;

    /**
     * @param nonVideoLayout the normal layout, hidden while a video is full screen
     * @param videoLayout    the layout that holds the full-screen video
     * @param loadingView    shown while a video loads
     * @param webView        the web view whose page shows the videos
     */
    public VideoEnabledWebChromeClient(View nonVideoLayout, ViewGroup videoLayout, View loadingView, WebView webView) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.loadingView = loadingView;
    }

    public void setOnToggledFullscreen(FullscreenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Kept so that hiding can remove this view and tell the web view through its callback.
        videoView = view;
        videoCallback = callback;
        videoLayout.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        nonVideoLayout.setVisibility(View.INVISIBLE);
        if (listener != null) {
            listener.onToggled(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // A hide with no video showing, or a second hide, changes nothing and calls neither
        // callback.
        if (videoView == null) {
            return;
        }
        videoLayout.removeView(videoView);
        // GONE rather than INVISIBLE, so the empty video layout takes no space until the next
        // video.
        videoLayout.setVisibility(View.GONE);
        nonVideoLayout.setVisibility(View.VISIBLE);
        // Fields are cleared before the callback runs, so a hide that the callback triggers finds
        // no video and returns at once.
        CustomViewCallback callback = videoCallback;
        videoView = null;
        videoCallback = null;
        callback.onCustomViewHidden();
        if (listener != null) {
            listener.onToggled(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        return loadingView;
    }

    /** Leaves full screen if a video is in it; answers whether it was. */
    public boolean exitFullscreen() {
        // Answers false, and leaves the views alone, when no video is full screen.
        if (videoView == null) {
            return false;
        }
        onHideCustomView();
        return true;
    }
}
