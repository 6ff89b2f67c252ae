package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in: the HLS media source. Preparing reads the master playlist: its variants become the
 * video track group, its AUDIO and SUBTITLES renditions the audio and text groups. The first
 * variant's media playlist gives the duration (the sum of its segments) and whether the stream
 * has ended (#EXT-X-ENDLIST); a uri that is itself a media playlist declares no groups. A body
 * that is no playlist fails with UnrecognizedInputFormatException.
 */
public final class HlsMediaSource extends MediaSource {

    HlsMediaSource(DataSource.Factory dataSourceFactory, Uri uri) {
        super(dataSourceFactory, uri);
    }

    /**
     * Reads every playlist at once on the calling thread, while ExoPlayer's HLS source loads
     * playlists on its own loader thread.
     */
    @Override
    public void prepare() throws IOException {
        List<String> master = read(uri);
        List<Format> video = new ArrayList<>();
        List<Format> audio = new ArrayList<>();
        List<Format> text = new ArrayList<>();
        String firstVariant = null;
        for (int i = 0; i < master.size(); i++) {
            String line = master.get(i);
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                String[] size = attribute(line, "RESOLUTION", "-1x-1").split("x");
                // Every variant gets video/avc and its list index as id, whatever its CODECS
                // attribute says; ExoPlayer's playlist parser takes formats from CODECS.
                video.add(new Format(String.valueOf(video.size()), (int) number(line, "BANDWIDTH"), "video/avc",
                        Integer.parseInt(size[0]), Integer.parseInt(size[1]), number(line, "FRAME-RATE"), -1, -1, null));
                if (firstVariant == null && i + 1 < master.size()) firstVariant = master.get(i + 1);
            } else if (line.startsWith("#EXT-X-MEDIA:")) {
                String type = attribute(line, "TYPE", "");
                boolean isAudio = type.equals("AUDIO");
                if (isAudio || type.equals("SUBTITLES")) {
                    (isAudio ? audio : text).add(new Format(attribute(line, "NAME", null), -1,
                            isAudio ? "audio/mp4a-latm" : "text/vtt", -1, -1, -1, (int) number(line, "CHANNELS"), -1,
                            attribute(line, "LANGUAGE", null)));
                }
            }
        }
        // Only the first variant's playlist is read, once, so a live stream's duration and end
        // state never update; ExoPlayer keeps reloading live playlists.
        List<String> media = firstVariant == null ? master : read(Uri.parse(URI.create(uri.toString()).resolve(firstVariant).toString()));
        double seconds = 0;
        for (String line : media) {
            if (line.startsWith("#EXTINF:")) seconds += Double.parseDouble(line.substring(8).split(",")[0]);
        }
        durationMs = (long) (seconds * 1000);
        manifest = new HlsManifest(media.contains("#EXT-X-ENDLIST"));
        groups = new TrackGroupArray[]{group(video), group(audio), group(text)};
    }

    private List<String> read(Uri playlist) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(dataSourceFactory.createDataSource().open(playlist), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty()) lines.add(line.trim());
            }
        }
        if (lines.isEmpty() || !lines.get(0).equals("#EXTM3U")) throw new UnrecognizedInputFormatException("Not an HLS playlist: " + playlist);
        return lines;
    }

    private static String attribute(String line, String name, String fallback) {
        Matcher matcher = Pattern.compile("[:,]" + name + "=(\"[^\"]*\"|[^,]*)").matcher(line);
        return matcher.find() ? matcher.group(1).replace("\"", "") : fallback;
    }

    /** The attribute's leading number (CHANNELS="6/JOC" gives 6), or -1. */
    private static float number(String line, String name) {
        Matcher matcher = Pattern.compile("^[0-9.]+").matcher(attribute(line, name, ""));
        return matcher.find() ? Float.parseFloat(matcher.group()) : -1;
    }

    private static TrackGroupArray group(List<Format> formats) {
        return formats.isEmpty() ? new TrackGroupArray() : new TrackGroupArray(new TrackGroup(formats.toArray(new Format[0])));
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public MediaSource createMediaSource(Uri playlistUri, Handler eventHandler, Player.EventListener eventListener) {
            return new HlsMediaSource(dataSourceFactory, playlistUri);
        }
    }
}
