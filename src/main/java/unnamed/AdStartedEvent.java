/*
 * An ad started; EventParser returns a new empty instance per call.
 */
package unnamed;

public final class AdStartedEvent {
}
