/*
 * WebChrome client that supplies no video loading view and, as the default video poster, a bitmap
 * sized to the WebView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class VideoChromeClient extends WebChromeClient {
    private WebView webView;

    public VideoChromeClient(WebView webView) {
        this.webView = webView;
    }

    @Override // android.webkit.WebChromeClient
    public final View getVideoLoadingProgressView() {
        return null;
    }

    @Override // android.webkit.WebChromeClient
    public final Bitmap getDefaultVideoPoster() {
        Bitmap poster = Bitmap.createBitmap(this.webView.getWidth(), this.webView.getHeight(), Bitmap.Config.ARGB_8888);
        // Colour 0 in ARGB is fully transparent, so the poster shows nothing over the page.
        new Canvas(poster).drawColor(0);
        return poster;
    }
}
