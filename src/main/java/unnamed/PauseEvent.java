/*
 * Carries no data; its type alone tells pause listeners that playback paused.
 */
package unnamed;

public final class PauseEvent {
}
