/*
 * Marker event with no fields; its type alone is the message.
 */
package unnamed;

public final class FirstFrameEvent {
}
