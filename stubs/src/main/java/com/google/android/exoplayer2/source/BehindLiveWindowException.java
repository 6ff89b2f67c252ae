package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * Stand-in: the engine's failure for a live position that has fallen out of the stream's window.
 */
public final class BehindLiveWindowException extends IOException {
}
