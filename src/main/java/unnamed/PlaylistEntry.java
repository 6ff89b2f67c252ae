/*
 * Sorts and serialises quality levels. compareTo puts tracks in ascending order of bitrate, breaks
 * ties by height, and places the automatic entry after every track. toJson gives the page a label
 * and, for real tracks, the size and bitrate.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A quality level of the playing item: a video track's size and bitrate, or the automatic
 * choice. trackIndex is the controller's video index for it (0 is automatic). In order, the
 * automatic entry ranks above every track, and tracks rank by bitrate, then height.
 */
public final class PlaylistEntry implements JsonSerializable, Comparable<PlaylistEntry> {
    private final boolean auto;
    private final int width;
    private final int height;
    private final int bitrate;
    /**
     * The one mutable field; it takes part in neither ordering nor JSON.
     */
    private int trackIndex;

    PlaylistEntry(boolean auto, int width, int height, int bitrate) {
        this.auto = auto;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    @Override
    public int compareTo(PlaylistEntry other) {
        // An automatic entry sorts after any track; two automatic entries fall through and compare
        // by bitrate and height.
        if (auto != other.auto) return auto ? 1 : -1;
        return bitrate != other.bitrate ? Integer.compare(bitrate, other.bitrate) : Integer.compare(height, other.height);
    }

    @Override
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            // The label follows the kind: automatic gives "Auto", a track of height 720 gives
            // "720p", and a track with no height and a bitrate of 1500000 gives "1500 kbps" by
            // integer division.
            object.put("label", auto ? "Auto" : height > 0 ? height + "p" : bitrate / 1000 + " kbps");
            if (!auto) {
                object.put("width", width);
                object.put("height", height);
                object.put("bitrate", bitrate);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object;
    }
}
