/*
 * Shows a VideoEnabledWebView that loads a fixed video address. Its chrome client moves playing
 * video into a separate full-screen layout. The client gets the normal layout, the video layout, a
 * loading view and the WebView, and its fullscreen listener switches window flags to match. Back
 * first tries to leave full screen, then goes back in WebView history, and only then closes the
 * activity. The WebViewClient keeps link loads inside the same WebView.
 */
package cartoon.cartoontv.cartoonhdfree.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cartoon.cartoontv.cartoonhdfree.R;
import cartoon.cartoontv.cartoonhdfree.cpr.VideoEnabledWebView;

import unnamed.VideoEnabledWebChromeClient;

public class DemoWVActivity extends AppCompatActivity {

    private VideoEnabledWebView webView;
    private VideoEnabledWebChromeClient fullscreenChromeClient;

    /**
     * exitFullscreen returns true when it handled the press, and only a false result falls through
     * to WebView history and then the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        // Notify the chrome client, and handle it ourselves if it doesn't handle it
        if (!fullscreenChromeClient.exitFullscreen()) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_wv);

        webView = (VideoEnabledWebView) findViewById(R.id.webView);

        // Initialize the chrome client and set event handlers
        View nonVideoLayout = findViewById(R.id.nonVideoLayout);
        ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
        // Inflated without a parent and handed to the chrome client rather than added to a layout
        // here.
        View loadingView = getLayoutInflater().inflate(R.layout.view_loading_video, null);
        fullscreenChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, webView)
        {
            // Overridden with an empty body, so page load progress is shown nowhere.
            @Override
            public void onProgressChanged(WebView view, int progress)
            {
            }
        };
        fullscreenChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.FullscreenListener() {
            @Override
            public void onToggled(boolean fullscreen) {
                if (fullscreen)
                {
                    // Entering full screen hides the status bar and keeps the screen on. Leaving
                    // clears just these two bits, so the window's other flags are kept.
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    // The system UI visibility call is guarded by the ICE_CREAM_SANDWICH check, so
                    // older devices only get the window flag changes.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                }
                else
                {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getWindow().setAttributes(attrs);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }

            }
        });
        webView.setWebChromeClient(fullscreenChromeClient);

        webView.setWebViewClient(new SameTabWebViewClient());

        webView.loadUrl("http://st6.anime1.com/One%20Piece%20Episode%20820.mp4?st=ICLVKq0yOX9yVdAifrPYdA&e=1515911112");
    }

    // Keeps every navigation inside this WebView
    class SameTabWebViewClient extends WebViewClient {
        private SameTabWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the url here and returning true keeps the link in this WebView instead of
            // handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }


}
