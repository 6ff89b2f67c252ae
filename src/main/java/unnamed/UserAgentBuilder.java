/*
 * Builds a user agent string from the app's version name, the Android release and a fixed library
 * tag, using ? as the version when the package cannot be found.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class UserAgentBuilder {
    public static String getUserAgent(Context context) {
        String appVersion = "?";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // keeps "?" as the version
        }
        return "Acme Media Kit for Android/" + appVersion + " (Linux;Android " + Build.VERSION.RELEASE + ") " + "ExoPlayerLib" + "/" + "2.6.1";
    }
}
