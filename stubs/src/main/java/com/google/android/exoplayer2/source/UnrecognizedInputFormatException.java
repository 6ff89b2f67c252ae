package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * Stand-in: the engine's failure for media in a format it cannot read.
 */
public final class UnrecognizedInputFormatException extends IOException {
    public UnrecognizedInputFormatException(String message) {
        super(message);
    }
}
