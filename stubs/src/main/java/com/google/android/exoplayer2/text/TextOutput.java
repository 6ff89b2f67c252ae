package com.google.android.exoplayer2.text;

import java.util.List;

/**
 * Stand-in: the engine's output for subtitle cues.
 */
public interface TextOutput {
    void onCues(List<Cue> cues);
}
