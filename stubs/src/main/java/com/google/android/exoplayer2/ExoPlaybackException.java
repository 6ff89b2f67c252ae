package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * Stand-in: the engine's playback failure. Type TYPE_SOURCE is a source failure, whose cause
 * getSourceException() gives.
 */
public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;

    public final int type;

    public ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    /**
     * Lacks ExoPlayer's check that type is TYPE_SOURCE.
     */
    public IOException getSourceException() {
        return (IOException) getCause();
    }
}
