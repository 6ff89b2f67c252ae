/*
 * An ad failed; unlike ErrorEvent, it keeps no message or exception.
 */
package unnamed;

public final class AdErrorEvent {
}
