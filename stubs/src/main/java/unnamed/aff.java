package unnamed;

/**
 * Stand-in: the engine's subtitle cue; a is its text.
 */
public final class aff {
    public final CharSequence a;

    public aff(CharSequence text) {
        a = text;
    }
}
