package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;

/**
 * Stand-in: the engine's HLS manifest; mediaPlaylist.hasEndTag tells whether the media playlist
 * has ended.
 */
public final class HlsManifest {
    public final HlsMediaPlaylist mediaPlaylist;

    HlsManifest(boolean ended) {
        mediaPlaylist = new HlsMediaPlaylist(ended);
    }
}
