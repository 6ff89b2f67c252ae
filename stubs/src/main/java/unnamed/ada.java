package unnamed;

import java.io.IOException;

/**
 * Stand-in: the engine's failure for media in a format it cannot read.
 */
public final class ada extends IOException {
    public ada(String message) {
        super(message);
    }
}
