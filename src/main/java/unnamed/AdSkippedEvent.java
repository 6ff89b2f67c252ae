/*
 * An ad was skipped; the event holds no position or ad details.
 */
package unnamed;

public final class AdSkippedEvent {
}
