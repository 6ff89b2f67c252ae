package com.google.android.exoplayer2.extractor;

/**
 * Stand-in: the engine's media file extractors. The stand-in extracts nothing.
 */
public final class DefaultExtractorsFactory {
}
