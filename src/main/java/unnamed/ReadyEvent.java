/*
 * Carries no data; its type alone tells ready listeners that the player is set up.
 */
package unnamed;

public final class ReadyEvent {
}
