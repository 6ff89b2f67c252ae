package com.google.android.exoplayer2.text;

/**
 * Stand-in: the engine's subtitle cue, with its text.
 */
public final class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
