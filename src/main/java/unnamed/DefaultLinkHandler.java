/*
 * Sends a url to whichever app views it, and quietly does nothing when no such app is installed.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links in the app that views them, usually the browser.
 */
public final class DefaultLinkHandler implements LinkHandler {
    private final Context context;

    public DefaultLinkHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleUrl(String url) {
        try {
            // NEW_TASK is required when the context is not an Activity, such as the application
            // context.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // no app views such links: the page stays
        }
    }
}
