package unnamed;

/**
 * The audio track list arrived, but the list is not kept.
 */
public final class AudioTracksEvent {
}
