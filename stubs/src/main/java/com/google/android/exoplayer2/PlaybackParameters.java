package com.google.android.exoplayer2;

/**
 * Stand-in: the engine's playback parameters: the speed and the pitch.
 */
public final class PlaybackParameters {
    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
