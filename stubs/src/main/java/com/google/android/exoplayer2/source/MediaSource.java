package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

/**
 * Stand-in: a media source of the engine. Preparing it (off the player's thread) opens its uri
 * through its data source, which fails on an answer that is not a success; it reads no media, so
 * it declares no duration and no track groups. HlsMediaSource, the HLS source, reads its playlists.
 */
public class MediaSource {
    protected final DataSource.Factory dataSourceFactory;
    protected final Uri uri;
    public long durationMs = C.TIME_UNSET;
    public Object manifest;
    /** The track groups for each renderer: video, audio, text. */
    public TrackGroupArray[] groups = {new TrackGroupArray(), new TrackGroupArray(), new TrackGroupArray()};

    public MediaSource(DataSource.Factory dataSourceFactory, Uri uri) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
    }

    public void prepare() throws IOException {
        dataSourceFactory.createDataSource().open(uri).close();
    }
}
