package unnamed;

import java.io.IOException;

/**
 * Stand-in: the engine's playback failure. Type a 0 is a source failure, whose cause a() gives.
 */
public final class wr extends Exception {
    public final int a;

    public wr(int type, Throwable cause) {
        super(cause);
        a = type;
    }

    public IOException a() {
        return (IOException) getCause();
    }
}
