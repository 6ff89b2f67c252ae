package unnamed;

/**
 * Stand-in: the engine's HLS manifest; b.j tells whether the media playlist has ended.
 */
public final class ael {
    public final MediaPlaylist b;

    ael(boolean ended) {
        b = new MediaPlaylist(ended);
    }

    public static final class MediaPlaylist {
        public final boolean j;

        MediaPlaylist(boolean ended) {
            j = ended;
        }
    }
}
