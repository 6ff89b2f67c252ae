/*
 * Gathers an audio track's fields through setters and turns them into a JSON object on request.
 * Text fields that were never set are left out, while both flags are always written.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An audio track of the playing item, as the page lists it.
 */
public final class AudioTrack implements JsonSerializable {
    /**
     * Null until set; a null name, language or codec leaves its key out of the JSON.
     */
    private String name;
    private String language;
    private String codec;
    /**
     * Both flags default to false, and false is still written to the JSON.
     */
    private boolean defaultTrack;
    private boolean autoSelect;

    public void setName(String name) {
        this.name = name;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setDefaultTrack(boolean defaultTrack) {
        this.defaultTrack = defaultTrack;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    @Override
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            // putOpt skips null values, so a track with no language has no "language" key at all.
            object.putOpt("name", name);
            object.putOpt("language", language);
            object.putOpt("codec", codec);
            object.put("defaulttrack", defaultTrack);
            object.put("autoselect", autoSelect);
        } catch (JSONException e) {
            // The keys are constant and non-null, so this is not expected to fire.
            throw new IllegalStateException(e);
        }
        return object;
    }
}
