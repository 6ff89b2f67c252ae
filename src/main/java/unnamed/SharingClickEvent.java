/*
 * Carries no data; its type alone marks a click in sharing.
 */
package unnamed;

public final class SharingClickEvent {
}
