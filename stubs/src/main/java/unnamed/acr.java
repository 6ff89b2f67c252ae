package unnamed;

import com.google.android.exoplayer2.C;

import android.net.Uri;

import java.io.IOException;

/**
 * Stand-in: a media source of the engine. Preparing it (off the player's thread) opens its uri
 * through its data source, which fails on an answer that is not a success; it reads no media, so
 * it declares no duration and no track groups. aeo, the HLS source, reads its playlists.
 */
public class acr {
    final ahm.a dataSources;
    final Uri uri;
    public long durationMs = C.TIME_UNSET;
    public Object manifest;
    /** The track groups for each renderer: video, audio, text. */
    public acz[] groups = {new acz(), new acz(), new acz()};

    acr(ahm.a dataSources, Uri uri) {
        this.dataSources = dataSources;
        this.uri = uri;
    }

    public void prepare() throws IOException {
        dataSources.a().a(uri).close();
    }
}
