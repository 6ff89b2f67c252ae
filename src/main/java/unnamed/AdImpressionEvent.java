/*
 * An ad impression was reported; the event has no fields at all.
 */
package unnamed;

public final class AdImpressionEvent {
}
