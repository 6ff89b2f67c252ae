package com.google.android.exoplayer2.source.hls.playlist;

/**
 * Stand-in: the engine's HLS media playlist; hasEndTag tells whether it has ended
 * (#EXT-X-ENDLIST).
 */
public final class HlsMediaPlaylist {
    public final boolean hasEndTag;

    public HlsMediaPlaylist(boolean hasEndTag) {
        this.hasEndTag = hasEndTag;
    }
}
