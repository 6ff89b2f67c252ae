package com.google.android.exoplayer2;

/**
 * Stand-in: the engine's description of a track's format: its id (or name), bitrate, sample mime
 * type, width, height, frame rate, channel count, sample rate and language; -1 where unknown.
 */
public final class Format {
    public final String id;
    public final int bitrate;
    public final String sampleMimeType;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int channelCount;
    public final int sampleRate;
    public final String language;

    /**
     * Public here, whereas ExoPlayer builds each Format through static create methods and holds
     * many more fields.
     */
    public Format(String id, int bitrate, String sampleMimeType, int width, int height, float frameRate, int channelCount, int sampleRate,
                  String language) {
        this.id = id;
        this.bitrate = bitrate;
        this.sampleMimeType = sampleMimeType;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.language = language;
    }
}
