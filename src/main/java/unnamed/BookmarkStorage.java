/*
 * Stores the whole bookmark list as a single string in a private preferences file; both the file
 * and the key are named "bookmarks".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the bookmarks as one JSON array string in the app's preferences.
 */
public class BookmarkStorage {
    private static final String KEY = "bookmarks";
    private final SharedPreferences prefs;

    public BookmarkStorage(Context context) {
        prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
    }

    public String getBookmarks() {
        // Returns an empty string, not "[]", when nothing is saved, so callers must handle that
        // before parsing.
        return prefs.getString(KEY, "");
    }

    public void saveBookmarks(String json) {
        // Each call replaces the whole list; apply writes to disk in the background.
        prefs.edit().putString(KEY, json).apply();
    }
}
