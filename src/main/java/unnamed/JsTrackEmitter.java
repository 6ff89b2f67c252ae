/*
 * Builds the quality, audio and subtitle lists from player formats and keeps them in instance
 * lists. It reports those lists, and later selection changes, to the page as triggerEvent calls
 * carrying the player id, a JSON array and a selected position. Each load method first reads the
 * player's current index for its type into selectedTrackIndices. onTrackSelected looks entries up
 * in the same lists, so quality must be loaded before a quality choice can find an entry. Subtitle
 * positions sent to the page are shifted up by one, leaving position 0 for off.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Sends track lists to the web view as triggerEvent(...) script strings through runScript.
 * selectedTrackIndices is indexed by qualityType, audioType and subtitleType; -1 means not loaded
 * yet.
 */
public final class JsTrackEmitter {
    public ExoPlayerWrapper exoPlayer;
    private final PlayerPageCallbacks webViewBridge;
    private final String playerId;
    public boolean qualityLoaded;
    private LinkedList<AudioTrack> audioTracks;
    public LinkedList<LevelEntry> subtitleTracks;
    public int[] selectedTrackIndices;
    public boolean subtitlesReady;
    public static int qualityType = 0;
    public static int audioType = 1;
    public static int subtitleType = 2;

    public LinkedList<PlaylistEntry> qualityTracks;

    public JsTrackEmitter(ExoPlayerWrapper controller, PlayerPageCallbacks callbacks, String id) {
        qualityLoaded = false;
        qualityTracks = new LinkedList<>();
        audioTracks = new LinkedList<>();
        subtitleTracks = new LinkedList<>();
        selectedTrackIndices = new int[]{-1, -1, -1};
        subtitlesReady = false;

        exoPlayer = controller;
        webViewBridge = callbacks;
        playerId = id;
    }

    /**
     * Serializes each element through its own toJson in list order; an empty list gives an empty
     * array.
     */
    private static JSONArray toJsonArray(List<? extends JsonSerializable> values) {
        JSONArray jsonArray = new JSONArray();

        for (JsonSerializable value : values) {
            jsonArray.put(value.toJson());
        }

        return jsonArray;
    }

    public final void onTrackSelected(int type, int index) {
        // The index is a position in the sorted list the page was shown, not a player track index;
        // the entry maps it back to the player's index.
        if (type == qualityType && qualityTracks.size() > index) {
            PlaylistEntry entry = qualityTracks.get(index);
            int trackIndex = entry.getTrackIndex();

            exoPlayer.selectTrack(0, trackIndex);
            selectedTrackIndices[qualityType] = trackIndex;
            // The page gets back the position it chose, while the player and selectedTrackIndices
            // get the mapped track index.
            String callback = "triggerEvent('qualityChanged', '" + playerId + "', " + toJsonArray(qualityTracks) + ", " + index + ");";
            webViewBridge.runScript(callback);
        } else if (type == audioType) {
            // Audio positions match player indices because loadAudioTracks adds one entry per
            // format in player order.
            exoPlayer.selectTrack(1, index);
            selectedTrackIndices[audioType] = index;
            String callback = "triggerEvent('audioTrackChanged', '" + playerId + "', " + toJsonArray(audioTracks) + ", " + index + ");";
            webViewBridge.runScript(callback);
        } else if (type == subtitleType) {
            // index 0 stands for "off", so the subtitle track is one below it
            int subtitleIndex = index - 1;
            // Raises the wrapper's flag before selecting; for example, index 0 selects -1 and
            // index 3 selects subtitle track 2.
            exoPlayer.subtitleOverride = true;

            exoPlayer.selectSubtitleTrack(subtitleIndex);
            selectedTrackIndices[subtitleType] = subtitleIndex;
            // Adding one back reports the same position the page sent.
            String callback = "triggerEvent('subtitlesTrackChanged', '" + playerId + "', " + toJsonArray(subtitleTracks) + ", " + (subtitleIndex + 1) + ");";
            webViewBridge.runScript(callback);
        }
    }

    public final void loadQualityTracks(List<Format> tracks) {
        int offset = 0;
        // The player's current quality index is recorded before the list is rebuilt.
        selectedTrackIndices[qualityType] = exoPlayer.getTrackIndex(qualityType);
        PlaylistEntry entry;
        // an automatic entry comes first when there is a choice
        if (tracks.size() > 1) {
            entry = TrackFactory.createAuto();
            // Auto takes track index 0, so every real format is stored one higher; for example,
            // three formats get 1, 2 and 3.
            entry.setTrackIndex(0);
            qualityTracks.add(entry);
            offset = 1;
        }

        for (int i = 0; i < tracks.size(); i++) {
            Format track = tracks.get(i);
            entry = TrackFactory.create(track.width, track.height, track.bitrate);
            entry.setTrackIndex(offset + i);
            qualityTracks.add(entry);
        }

        // Orders entries by PlaylistEntry's natural order and then reverses that order; the
        // positions the page sees are positions in this final order.
        Collections.sort(qualityTracks);
        Collections.reverse(qualityTracks);
        // The selected position is always sent as 0, the first entry after sorting.
        String callback = "triggerEvent('qualityLevels', '" + playerId + "', " + toJsonArray(qualityTracks) + ", " + 0 + ");";
        webViewBridge.runScript(callback);
    }

    public final void sendSubtitleTracks(List<LevelEntry> tracks, int selected) {
        subtitlesReady = true;
        JSONArray jsonArray = toJsonArray(tracks);
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // Gives each JSON entry an id from its position, so the third entry gets track2.
                jsonArray.getJSONObject(i).put("_id", "track" + i);
            } catch (JSONException e) {
                // the entry is sent without an id
            }
        }

        // A stored selection of -1 is sent as 0, the off position.
        String callback = "triggerEvent('subtitlesTracks', '" + playerId + "', " + jsonArray + ", " + (selected + 1) + ");";
        webViewBridge.runScript(callback);
    }

    public final void loadAudioTracks(List<Format> tracks) {
        // Only the entry at the player's current audio index is flagged as default; an index of -1
        // flags none.
        selectedTrackIndices[audioType] = exoPlayer.getTrackIndex(1);
        for (int i = 0; i < tracks.size(); i++) {
            Format format = tracks.get(i);
            AudioTrack track = new AudioTrack();
            track.setDefaultTrack(i == selectedTrackIndices[audioType]);
            track.setLanguage(format.language);
            // Strips the audio/ prefix, so audio/mp4a-latm is sent as mp4a-latm.
            track.setCodec(format.sampleMimeType.replace("audio/", ""));
            track.setName(format.id);
            track.setAutoSelect(true);
            audioTracks.add(track);
        }

        // Unlike subtitles, the audio selection is reported without a shift.
        String callback = "triggerEvent('audioTracks', '" + playerId + "', " + toJsonArray(audioTracks) + ", " + selectedTrackIndices[audioType] + ");";
        webViewBridge.runScript(callback);
    }

    public final void loadSubtitleFormats(List<Format> tracks) {
        selectedTrackIndices[subtitleType] = exoPlayer.getTrackIndex(2);

        for (int i = 0; i < tracks.size(); i++) {
            Format format = tracks.get(i);
            LevelEntry track = new LevelEntry();
            track.setDefaultTrack(i == selectedTrackIndices[subtitleType]);
            track.setKind(TrackType.CAPTIONS);
            track.setLabel(format.id);
            subtitleTracks.add(track);
        }

        // With one or no subtitle format, nothing is sent to the page; the player is told to
        // select track 0 of the subtitle type instead.
        if (subtitleTracks.size() > 1) {
            sendSubtitleTracks(subtitleTracks, selectedTrackIndices[subtitleType]);
        } else {
            exoPlayer.selectTrack(subtitleType, 0);
        }
    }
}
