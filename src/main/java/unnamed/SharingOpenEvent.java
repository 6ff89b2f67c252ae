/*
 * Carries no data; its type alone marks the sharing panel opening.
 */
package unnamed;

public final class SharingOpenEvent {
}
