/*
 * An ad began or resumed playing; the event carries no data.
 */
package unnamed;

public final class AdPlayEvent {
}
