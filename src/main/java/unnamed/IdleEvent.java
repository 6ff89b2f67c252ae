/*
 * Marker event with no fields; receivers react to its type alone.
 */
package unnamed;

public final class IdleEvent {
}
