/*
 * Sets up the player in the page. Once the page loads, onPageLoaded builds a JSON object from
 * PlayerConfig and passes it to the page's playerInstance.setup. The page later calls the two
 * JavaScript interface methods to record its key data and version. WebView runs those calls on a
 * background thread, so the fields are volatile and other threads see the latest values.
 */
package unnamed;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the player up in the page once it has loaded, with the app's config. As the page's
 * InitializationHandler it keeps what the page reports of its licence and version.
 */
public final class PageLoadHandler implements WebInterceptClient.PageLoadListener {
    private final PlayerConfig config;
    volatile String edition;
    volatile String token;
    volatile long expiration;
    volatile String webPlayerVersion;

    PageLoadHandler(PlayerConfig config) {
        this.config = config;
    }

    @Override
    public void onPageLoaded(WebView view) {
        JSONObject setup = new JSONObject();
        try {
            // putOpt skips a null file or stretching, so the page finds the key absent rather than
            // null.
            setup.putOpt("file", config.getFile());
            setup.put("mute", config.getMute());
            setup.put("controls", config.getControls());
            setup.putOpt("stretching", config.getStretching());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        JsBridge.evaluate(view, "playerInstance.setup(" + setup + ");");
    }

    @JavascriptInterface
    public void storeKeyInformation(String edition, String token, long expiration) {
        this.edition = edition;
        this.token = token;
        this.expiration = expiration;
    }

    @JavascriptInterface
    public void storeWebplayerVersion(String version) {
        webPlayerVersion = version;
    }
}
