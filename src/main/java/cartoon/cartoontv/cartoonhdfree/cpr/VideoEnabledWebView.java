/*
 * Adds nothing to WebView itself. The two constructors let both code and layouts create it, and
 * the two-argument form is the one used when the view is inflated from XML.
 */
package cartoon.cartoontv.cartoonhdfree.cpr;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the video screen, inflated from its layout; its chrome client
 * (VideoEnabledWebChromeClient) shows the page's videos full screen.
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
