/*
 * Static helper that runs a script in a WebView. It calls evaluateJavascript directly on the main
 * thread and posts the call to a main-looper Handler otherwise. Script results are discarded.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/**
 * Runs a script in the page. The WebView takes it on the main thread, so a call from another
 * thread is posted there.
 */
public final class JsBridge {
    private JsBridge() {
    }

    public static void evaluate(final WebView view, final String script) {
        // Comparing loopers detects the main thread; a thread without a looper gets null here and
        // takes the post path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            view.evaluateJavascript(script, null);
        } else {
            // The posted call runs later, so the script runs after this method has returned.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    view.evaluateJavascript(script, null);
                }
            });
        }
    }
}
