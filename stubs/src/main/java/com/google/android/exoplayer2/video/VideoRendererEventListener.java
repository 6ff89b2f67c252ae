package com.google.android.exoplayer2.video;

/**
 * Stand-in: the engine's video renderer events. The stand-in has no renderers, so there are none.
 */
public interface VideoRendererEventListener {
}
