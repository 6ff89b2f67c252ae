package unnamed;

/**
 * Stand-in: the engine's playback parameters: a is the speed, b the pitch.
 */
public final class xd {
    public final float a;
    public final float b;

    public xd(float speed, float pitch) {
        a = speed;
        b = pitch;
    }
}
