package unnamed;

import org.json.JSONObject;

/**
 * Metadata reported during playback; JsEventBridge hands it to the cue listeners.
 */
public class CueEvent {
    private final JSONObject metadata;

    public CueEvent(JSONObject metadata) {
        this.metadata = metadata;
    }

    public JSONObject getMetadata() {
        return metadata;
    }
}
