/*
 * Has no fields: EventParser returns one once the page's JSON parses.
 */
package unnamed;

public final class AdBreakEndEvent {
}
