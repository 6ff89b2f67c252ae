/*
 * Carries no data; its type alone tells play listeners that playback started.
 */
package unnamed;

public final class PlayEvent {
}
