/*
 * WebView client for the player page. It serves registered local files behind a fixed intercept
 * prefix, sends every link navigation to a LinkHandler, and after each page load runs a setup
 * script and notifies page-load listeners. allowPath must register a path before the page requests
 * it. A request is served only when its URL starts with the prefix and the rest matches a
 * registered path exactly; everything else falls through to default handling. Both
 * shouldInterceptRequest overloads reach the same check, split by API level.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class WebInterceptClient extends WebViewClient {
    private Context context;
    public LinkHandler linkHandler;
    public CopyOnWriteArraySet<PageLoadListener> listeners = null;
    /**
     * Holds exact strings as given to allowPath, with no normalising, so "/a/./b.js" and "/a/b.js"
     * are different entries.
     */
    private HashSet<String> interceptedPaths = new HashSet<>();

    public interface PageLoadListener {
        void onPageLoaded(WebView webView);
    }

    public WebInterceptClient(Context context, PageLoadHandler handler) {
        this.context = context;
        this.listeners = new CopyOnWriteArraySet<>();
        // The copy-on-write set lets a listener be removed, as unregisterViews does, even while
        // onPageLoaded is being dispatched.
        this.listeners.add(handler);
    }

    public final void allowPath(String intercepted) {
        this.interceptedPaths.add(intercepted);
    }

    // serves only registered paths under the intercept prefix
    private WebResourceResponse interceptRequest(String url) {
        WebResourceResponse webResourceResponse = null;
        if (url.startsWith("http://intercept.jw/")) {
            String path = url.substring(20);
            boolean allowed = this.interceptedPaths.contains(path);
            try {
                if (allowed) {
                    // Resolves against the asset root: a relative path lands under /android_asset,
                    // while an absolute one such as "/data/x/a.js" keeps the file scheme and is
                    // later opened through its URL.
                    URI resolve = new URI("file:///android_asset/").resolve(path);
                    if (resolve.getScheme().equals("asset") && resolve.getAuthority() != null && !resolve.getAuthority().isEmpty()) {
                        // Handles a path written as an asset: URI that has an authority, folding
                        // the authority into the path.
                        resolve = new URI("asset", "/" + resolve.getSchemeSpecificPart(), resolve.getFragment());
                    }
                    if (resolve.getScheme().equals("file") && resolve.getPath().startsWith("/android_asset")) {
                        // 14 is the length of "/android_asset", so "/android_asset/x.js" becomes
                        // an asset URI with path "/x.js".
                        resolve = new URI("asset", resolve.getPath().substring(14), resolve.getQuery(), resolve.getFragment());
                    }
                    String scheme = resolve.getScheme();
                    // Assets open through the AssetManager without the leading slash, content URIs
                    // through the ContentResolver, and any other scheme through a URL stream.
                    InputStream openStream = "asset".equals(scheme) ? context.getAssets().open(resolve.getPath().startsWith("/") ? resolve.getPath().substring(1) : resolve.getPath()) : "content".equals(scheme) ? context.getContentResolver().openInputStream(Uri.parse(resolve.toString())) : resolve.toURL().openStream();
                    if (openStream != null) {
                        // The MIME type comes from the URL's extension, falling back to a generic
                        // binary type when it is unknown.
                        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
                        if (mimeTypeFromExtension == null) {
                            mimeTypeFromExtension = "application/octet-stream";
                        }
                        webResourceResponse = new WebResourceResponse(mimeTypeFromExtension, "UTF-8", openStream);
                    }
                }
            } catch (IOException | URISyntaxException e) {
                // I/O and URI errors are printed, and null is returned, so the WebView handles the
                // request normally.
                e.printStackTrace();
            }
        }
        return webResourceResponse;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String url) {
        // Runs the player setup script on every finished page, before listeners are notified; it
        // stores key and version details through InitializationHandler and defines playerInstance
        // for "container".
        JsBridge.evaluate(view, "var licenseInfo = {};licenseInfo.key = new jwplayer.utils.key(jwplayer.key);licenseInfo.edition = licenseInfo.key.edition();licenseInfo.token = licenseInfo.key.token();licenseInfo.expiration = licenseInfo.key.expiration();licenseInfo.expiration = licenseInfo.expiration == null ? -1 : licenseInfo.expiration.getTime();InitializationHandler.storeKeyInformation(licenseInfo.edition, licenseInfo.token, licenseInfo.expiration);InitializationHandler.storeWebplayerVersion(jwplayer.version);var playerInstance = jwplayer(\"container\");var sharingPlugin = null;var relatedPlugin = null;");
        Iterator<PageLoadListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            PageLoadListener next = it.next();
            if (next != null) {
                next.onPageLoaded(view);
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The base class cancels the load by default; the failing URL is then logged.
        super.onReceivedSslError(view, handler, error);
        Log.e("JWPlayerSDK", "SSL Certificate error retrieving: " + error.getUrl());
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (this.linkHandler == null) {
            // Created lazily, so a handler set before the first navigation is used instead of the
            // default.
            this.linkHandler = new DefaultLinkHandler(this.context);
        }
        this.linkHandler.handleUrl(url);
        // Returning true means the WebView never navigates by itself, since every URL is passed to
        // the link handler.
        return true;
    }

    @Override // android.webkit.WebViewClient
    @TargetApi(21)
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse interceptRequest = interceptRequest(request.getUrl().toString());
        // Requests that are not intercepted go to the base implementation, which on these API
        // levels also calls the String overload below.
        return interceptRequest == null ? super.shouldInterceptRequest(view, request) : interceptRequest;
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse interceptRequest;
        // From API 21 onward the request overload has already tried the intercept, so it is only
        // tried here on older versions.
        if (Build.VERSION.SDK_INT < 21) {
            interceptRequest = interceptRequest(url);
            if (interceptRequest != null) {
                return interceptRequest;
            }
        }
        interceptRequest = super.shouldInterceptRequest(view, url);
        return interceptRequest;
    }
}
