/*
 * Stores and reads strings in one private SharedPreferences file, which both methods name
 * identically.
 */
package unnamed;

import android.content.Context;

public final class PrefsUtil {
    public static String getPref(Context context, String key) {
        // A missing key yields an empty string, not null.
        return context.getSharedPreferences("jw-prefs", 0).getString(key, "");
    }

    public static void setPref(Context context, String key, String value) {
        // apply() commits to disk asynchronously.
        context.getSharedPreferences("jw-prefs", 0).edit().putString(key, value).apply();
    }
}
