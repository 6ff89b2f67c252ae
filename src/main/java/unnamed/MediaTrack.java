package unnamed;

/**
 * A track that a TrackGroups group holds.
 */
public interface MediaTrack {
}
