/*
 * Carries no data; its type alone tells listeners that the playlist finished.
 */
package unnamed;

public final class PlaylistCompleteEvent {
}
