/*
 * Wraps a Context so that player code can look up its texts by resource id.
 */
package unnamed;

import android.content.Context;

/**
 * Gives the player's user-facing texts from the app's resources.
 */
public final class StringProvider {
    private final Context context;

    public StringProvider(Context context) {
        this.context = context;
    }

    public String getString(int id) {
        return context.getString(id);
    }
}
