package com.google.android.exoplayer2.audio;

/**
 * Stand-in: the engine's audio renderer events. The stand-in has no renderers, so there are none.
 */
public interface AudioRendererEventListener {
}
