/*
 * Builds playlist entries: one automatic level with zeroed size and bitrate, or fixed ones.
 */
package unnamed;

/**
 * Makes the quality levels that the page lists.
 */
final class TrackFactory {
    private TrackFactory() {
    }

    static PlaylistEntry createAuto() {
        // The true flag marks the automatic level, and its width, height and bitrate are all zero.
        return new PlaylistEntry(true, 0, 0, 0);
    }

    static PlaylistEntry create(int width, int height, int bitrate) {
        return new PlaylistEntry(false, width, height, bitrate);
    }
}
