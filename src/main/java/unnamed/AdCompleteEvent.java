/*
 * An ad finished playing; the event holds nothing beyond its type.
 */
package unnamed;

public final class AdCompleteEvent {
}
