/*
 * Carries no data; its type alone marks the sharing panel closing.
 */
package unnamed;

public final class SharingCloseEvent {
}
