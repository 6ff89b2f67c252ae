/*
 * Wraps playback metadata as a JSON object. The second constructor converts a StreamMetadata
 * through toJson, so both sources reach listeners in one form.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Metadata reported during playback, by the page or by the stream itself; JsEventBridge hands
 * it to the cue listeners.
 */
public class CueEvent {
    private final JSONObject metadata;

    public CueEvent(JSONObject metadata) {
        this.metadata = metadata;
    }

    public CueEvent(StreamMetadata metadata) {
        this(metadata.toJson());
    }

    public JSONObject getMetadata() {
        return metadata;
    }
}
