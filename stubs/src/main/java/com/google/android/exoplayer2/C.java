package com.google.android.exoplayer2;

/**
 * Stand-in: the engine's constants: an unset time, the content types that a uri implies and the
 * track types of renderers.
 */
public final class C {
    public static final long TIME_UNSET = -9223372036854775807L;

    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    public static final int TRACK_TYPE_AUDIO = 1;
    public static final int TRACK_TYPE_VIDEO = 2;
    public static final int TRACK_TYPE_TEXT = 3;
    public static final int TRACK_TYPE_METADATA = 4;

    private C() {
    }
}
