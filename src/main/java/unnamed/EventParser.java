/*
 * Decodes each event's JSON text into a typed event, with one static method per event name. Every
 * method first parses the whole text, so even events that carry nothing reject bad input. Fields
 * missing from well-formed JSON fall back to the org.json defaults instead of failing. Only the
 * playback rate arrives as a bare number rather than an object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the JSON that the page's script sends with each event into the event object. Malformed
 * JSON throws IllegalArgumentException on the calling thread.
 */
public final class EventParser {

    /**
     * Wraps JSONException so callers deal with a single unchecked type; the original exception
     * stays attached as the cause.
     */
    private static JSONObject json(String data) {
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Malformed event data: " + data, e);
        }
    }

    /**
     * The parsed object is thrown away: the call only rejects text that is not a JSON object, such
     * as "[]".
     */
    public static ReadyEvent parseReady(String data) { json(data); return new ReadyEvent(); }

    public static SetupErrorEvent parseSetupError(String data) {
        // A missing message gives an empty string, never null.
        return new SetupErrorEvent(json(data).optString("message"));
    }

    public static PlayEvent parsePlay(String data) { json(data); return new PlayEvent(); }

    public static PauseEvent parsePause(String data) { json(data); return new PauseEvent(); }

    public static BufferEvent parseBuffer(String data) { json(data); return new BufferEvent(); }

    public static IdleEvent parseIdle(String data) { json(data); return new IdleEvent(); }

    public static BufferChangeEvent parseBufferChange(String data) { json(data); return new BufferChangeEvent(); }

    public static FirstFrameEvent parseFirstFrame(String data) { json(data); return new FirstFrameEvent(); }

    public static AudioTracksEvent parseAudioTracks(String data) { json(data); return new AudioTracksEvent(); }

    public static AudioTrackChangedEvent parseAudioTrackChanged(String data) { json(data); return new AudioTrackChangedEvent(); }

    public static CaptionsChangedEvent parseCaptionsChanged(String data) { json(data); return new CaptionsChangedEvent(); }

    public static RelatedOpenEvent parseRelatedOpen(String data) { json(data); return new RelatedOpenEvent(); }

    public static RelatedCloseEvent parseRelatedClose(String data) { json(data); return new RelatedCloseEvent(); }

    public static RelatedPlayEvent parseRelatedPlay(String data) { json(data); return new RelatedPlayEvent(); }

    public static SharingClickEvent parseSharingClick(String data) { json(data); return new SharingClickEvent(); }

    public static AdBreakEndEvent parseAdBreakEnd(String data) { json(data); return new AdBreakEndEvent(); }

    public static AdBreakStartEvent parseAdBreakStart(String data) { json(data); return new AdBreakStartEvent(); }

    public static AdClickEvent parseAdClick(String data) { json(data); return new AdClickEvent(); }

    public static AdCompanionsEvent parseAdCompanions(String data) { json(data); return new AdCompanionsEvent(); }

    public static AdCompleteEvent parseAdComplete(String data) { json(data); return new AdCompleteEvent(); }

    public static AdErrorEvent parseAdError(String data) { json(data); return new AdErrorEvent(); }

    public static AdImpressionEvent parseAdImpression(String data) { json(data); return new AdImpressionEvent(); }

    public static AdPauseEvent parseAdPause(String data) { json(data); return new AdPauseEvent(); }

    public static AdPlayEvent parseAdPlay(String data) { json(data); return new AdPlayEvent(); }

    public static AdRequestEvent parseAdRequest(String data) { json(data); return new AdRequestEvent(); }

    public static AdScheduleEvent parseAdSchedule(String data) { json(data); return new AdScheduleEvent(); }

    public static AdSkippedEvent parseAdSkipped(String data) { json(data); return new AdSkippedEvent(); }

    public static AdStartedEvent parseAdStarted(String data) { json(data); return new AdStartedEvent(); }

    public static AdTimeEvent parseAdTime(String data) { json(data); return new AdTimeEvent(); }

    public static ControlsEvent parseControls(String data) {
        // A missing field reads as false, and the string "true" counts as true.
        return new ControlsEvent(json(data).optBoolean("controls"));
    }

    public static FullscreenEvent parseFullscreen(String data) {
        return new FullscreenEvent(json(data).optBoolean("fullscreen"));
    }

    public static MuteEvent parseMute(String data) {
        return new MuteEvent(json(data).optBoolean("mute"));
    }

    public static TimeEvent parseTime(String data) {
        JSONObject object = json(data);
        // Missing numbers become NaN: {"duration":12.5} gives duration 12.5 and buffer NaN.
        return new TimeEvent(object.optDouble("duration"), object.optDouble("buffer"));
    }

    public static SeekEvent parseSeek(String data) {
        JSONObject object = json(data);
        // A missing position or buffer gives NaN, the same default as parseTime.
        return new SeekEvent(object.optDouble("position"), object.optDouble("buffer"));
    }

    public static LevelsEvent parseLevels(String data) {
        // optString turns a levels array back into its JSON text for fromJsonList; with no levels
        // field, that text is "[]".
        return new LevelsEvent(LevelEntry.fromJsonList(json(data).optString("levels", "[]")));
    }

    public static LevelsChangedEvent parseLevelsChanged(String data) {
        // A missing level reads as 0, which cannot be told apart from level 0.
        return new LevelsChangedEvent(json(data).optInt("level"));
    }

    public static VisualQualityEvent parseVisualQuality(String data) {
        // A missing quality reads as 0.
        return new VisualQualityEvent(json(data).optInt("quality"));
    }

    public static ItemEvent parsePlaylistItem(String data) {
        JSONObject object = json(data);
        // Null when "item" is absent or is not an object, and the event then carries a null item;
        // a missing index reads as 0.
        JSONObject item = object.optJSONObject("item");
        return new ItemEvent(object.optInt("index"), item == null ? null : PlaylistItem.fromJson(item));
    }

    public static CueEvent parseMeta(String data) {
        // The whole object becomes the cue's metadata; no field is picked out.
        return new CueEvent(json(data));
    }

    /**
     * The page sends the rate as a bare number.
     */
    public static float parsePlaybackRate(String data) {
        try {
            // Surrounding whitespace is trimmed, so "1.5 " gives 1.5f; an object such as
            // {"rate":1.5} throws.
            return Float.parseFloat(data.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Malformed playback rate: " + data, e);
        }
    }
}
