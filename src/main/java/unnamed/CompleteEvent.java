/*
 * Marks the end of playback and carries no data.
 */
package unnamed;

public final class CompleteEvent {
}
