/*
 * Carries no data; its type alone marks the related panel closing.
 */
package unnamed;

public final class RelatedCloseEvent {
}
