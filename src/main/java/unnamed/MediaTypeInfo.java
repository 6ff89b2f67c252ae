/*
 * Immutable wrapper around one mime type string, created only through parse from a JSON object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The media type that the page asks about in supports(), sent as JSON {"mimeType": ...}.
 */
public final class MediaTypeInfo {
    private final String mimeType;

    private MediaTypeInfo(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public static MediaTypeInfo parse(String json) throws JSONException {
        // A missing mimeType key gives null. Text that is not a JSON object throws JSONException
        // to the caller.
        return new MediaTypeInfo(new JSONObject(json).optString("mimeType", null));
    }
}
