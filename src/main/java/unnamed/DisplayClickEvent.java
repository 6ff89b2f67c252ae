/*
 * A final class with an empty body, so an instance holds no state.
 */
package unnamed;

public final class DisplayClickEvent {
}
