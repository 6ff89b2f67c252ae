/*
 * Gathers stream facts into a JSON object through a Builder. A builder made from earlier metadata
 * starts from a full copy of that metadata, so later setters add or overwrite keys without
 * touching the earlier instance. build hands the builder's own object to the new metadata, so
 * setter calls on the same builder after build also change the built instance.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a stream tells of itself: its video and audio formats and its ID3 frames, as a JSON
 * object (toString gives its text).
 */
public final class StreamMetadata implements JsonSerializable {
    private final JSONObject values;

    private StreamMetadata(JSONObject values) {
        this.values = values;
    }

    @Override
    public JSONObject toJson() {
        // Returns the object it holds, not a copy, so a caller that changes it changes this
        // metadata.
        return values;
    }

    @Override
    public String toString() {
        return values.toString();
    }

    /**
     * Starts empty or from a copy of earlier metadata, so that later values merge into it.
     */
    public static final class Builder {
        private final JSONObject values;

        public Builder() {
            values = new JSONObject();
        }

        public Builder(StreamMetadata from) {
            try {
                // Going through the text copies every nested value, including the id3 array,
                // instead of sharing it.
                values = new JSONObject(from.toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        public Builder setVideoBitrate(int bitrate) {
            return put("videoBitrate", bitrate);
        }

        public Builder setFrameRate(float frameRate) {
            return put("frameRate", frameRate);
        }

        public Builder setHeight(int height) {
            return put("height", height);
        }

        public Builder setWidth(int width) {
            return put("width", width);
        }

        public Builder setVideoId(String id) {
            return put("videoId", id);
        }

        public Builder setVideoMimeType(String mimeType) {
            return put("videoMimeType", mimeType);
        }

        public Builder setChannelCount(int channels) {
            return put("channelCount", channels);
        }

        public Builder setSampleRate(int sampleRate) {
            return put("sampleRate", sampleRate);
        }

        public Builder setAudioBitrate(int bitrate) {
            return put("audioBitrate", bitrate);
        }

        public Builder setLanguage(String language) {
            return put("language", language);
        }

        public Builder setAudioMimeType(String mimeType) {
            return put("audioMimeType", mimeType);
        }

        public Builder setId3Frames(List<Id3Frame> frames) {
            JSONArray ids = new JSONArray();
            // Keeps only each frame's id; for example, frames TIT2 and TXXX give ["TIT2","TXXX"].
            for (Id3Frame frame : frames) ids.put(frame.id);
            return put("id3", ids);
        }

        private Builder put(String key, Object value) {
            try {
                // putOpt skips a null value, so a null language or mime type leaves any earlier
                // value for that key in place.
                values.putOpt(key, value);
            } catch (JSONException e) {
                // a value JSON cannot hold (NaN) is left out
            }
            return this;
        }

        public StreamMetadata build() {
            return new StreamMetadata(values);
        }
    }
}
