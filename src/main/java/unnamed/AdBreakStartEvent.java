/*
 * Marks the start of an ad break and carries no data of its own.
 */
package unnamed;

public final class AdBreakStartEvent {
}
