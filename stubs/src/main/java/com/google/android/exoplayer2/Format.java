package com.google.android.exoplayer2;

/**
 * Stand-in: the engine's description of a track's format: a id (or name), b bitrate, f mime type,
 * j width, k height, l frame rate, r channels, s sample rate, y language; -1 where unknown.
 */
public final class Format {
    public final String a;
    public final int b;
    public final String f;
    public final int j;
    public final int k;
    public final float l;
    public final int r;
    public final int s;
    public final String y;

    public Format(String id, int bitrate, String mimeType, int width, int height, float frameRate, int channels, int sampleRate, String language) {
        a = id;
        b = bitrate;
        f = mimeType;
        j = width;
        k = height;
        l = frameRate;
        r = channels;
        s = sampleRate;
        y = language;
    }
}
