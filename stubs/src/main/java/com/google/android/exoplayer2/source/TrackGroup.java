package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

/**
 * Stand-in: the engine's track group, the formats of one track to choose from.
 */
public final class TrackGroup {
    public final int length;
    private final Format[] formats;

    /**
     * Accepts no formats at all, unlike ExoPlayer, which requires at least one.
     */
    public TrackGroup(Format... formats) {
        this.formats = formats;
        this.length = formats.length;
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}
