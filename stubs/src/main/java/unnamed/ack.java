package unnamed;

import java.io.IOException;

/**
 * Stand-in: the engine's failure for a live position that has fallen out of the stream's window.
 */
public final class ack extends IOException {
}
