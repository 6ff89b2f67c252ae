/*
 * Mutable track entry that round-trips through JSON. fromJsonList builds entries from an array and
 * matches kind to a TrackType name case-insensitively. toJson writes file, label, lowercased kind
 * and the default flag back out. file has no accessor, so only parsing sets it and only toJson
 * reads it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A track entry of a level or caption list: its label, its kind and whether it is the default.
 */
public final class LevelEntry implements JsonSerializable {
    private String file;
    private String label;
    private TrackType kind;
    private boolean defaultTrack;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public TrackType getKind() {
        return kind;
    }

    public void setKind(TrackType kind) {
        this.kind = kind;
    }

    public void setDefaultTrack(boolean defaultTrack) {
        this.defaultTrack = defaultTrack;
    }

    @Override
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("file", file);
            object.putOpt("label", label);
            // putOpt leaves out a key whose value is null, so a missing file, label or kind is
            // omitted rather than written. The kind is written as the lowercased enum name, which
            // fromJsonList matches case-insensitively.
            object.putOpt("kind", kind == null ? null : kind.name().toLowerCase());
            object.put("default", defaultTrack);
        } catch (JSONException e) {
            // The checked JSONException is wrapped so that toJson keeps the exception-free
            // signature of JsonSerializable.
            throw new IllegalStateException(e);
        }
        return object;
    }

    /**
     * Reads a JSON array of {file, label, kind, default}; a kind this player does not know is
     * left empty.
     */
    public static List<LevelEntry> fromJsonList(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List<LevelEntry> entries = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                LevelEntry entry = new LevelEntry();
                // Using a null fallback keeps an absent file or label null instead of a string.
                entry.file = object.optString("file", null);
                entry.label = object.optString("label", null);
                // The loop does not break, and a kind that matches no enum name, including an
                // absent one, leaves kind null.
                for (TrackType type : TrackType.values()) {
                    if (type.name().equalsIgnoreCase(object.optString("kind"))) {
                        entry.kind = type;
                    }
                }
                // A missing or non-boolean default reads as false.
                entry.defaultTrack = object.optBoolean("default");
                entries.add(entry);
            }
            return entries;
        } catch (JSONException e) {
            // One malformed element or non-object entry fails the whole list; the message includes
            // the raw JSON.
            throw new IllegalArgumentException("Malformed track list: " + json, e);
        }
    }
}
