/*
 * Reads one string from the app's own manifest meta-data and falls back to an empty string, so
 * callers always get a non-null key.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The player's licence key as the app declares it, in the manifest meta-data "player_license_key";
 * empty when it declares none.
 */
final class AppKeyProvider {
    private AppKeyProvider() {
    }

    static String getKey(Context context) {
        try {
            // metaData is null when the manifest declares no meta-data at all; that case is
            // handled like a missing key.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String key = metaData == null ? null : metaData.getString("player_license_key");
            return key == null ? "" : key;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
