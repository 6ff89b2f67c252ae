/*
 * Holds a playlist entry's file, its alternative sources and its DRM provider, and builds items
 * from the page's JSON. fromJsonList reads an array, and fromJson reads each object's file and the
 * file of each of its sources. Neither fills the file from the sources or the other way round;
 * PlaylistUtils.processItem does that afterwards.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the player's playlist: a file, or a list of sources to choose from.
 */
public final class PlaylistItem {
    private String file;
    private List<PlaylistSource> sources;
    private DrmProvider drmConfig;

    public PlaylistItem(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    /**
     * What executes the item's DRM requests; null for an item that is not protected.
     */
    public DrmProvider getDrmConfig() {
        return drmConfig;
    }

    public List<PlaylistSource> getSources() {
        return sources;
    }

    public void setSources(List<PlaylistSource> sources) {
        this.sources = sources;
    }

    static PlaylistItem fromJson(JSONObject object) {
        // With a null fallback, optString leaves the file null when the key is missing, instead of
        // an empty string.
        PlaylistItem item = new PlaylistItem(object.optString("file", null));
        JSONArray sources = object.optJSONArray("sources");
        // Without a sources array, the item's sources stay null rather than becoming an empty
        // list.
        if (sources != null) {
            List<PlaylistSource> list = new ArrayList<>();
            for (int i = 0; i < sources.length(); i++) {
                // A source object with no file key gives a source whose file is null.
                list.add(new PlaylistSource(sources.optJSONObject(i).optString("file", null)));
            }
            item.setSources(list);
        }
        return item;
    }

    /**
     * Reads the JSON array of items that the page sends with a playlist event.
     */
    public static List<PlaylistItem> fromJsonList(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List<PlaylistItem> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                items.add(fromJson(array.getJSONObject(i)));
            }
            return items;
        } catch (JSONException e) {
            // Any parse failure, including an element that is not an object, becomes an unchecked
            // IllegalArgumentException carrying the raw JSON.
            throw new IllegalArgumentException("Malformed playlist: " + json, e);
        }
    }
}
