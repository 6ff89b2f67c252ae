/*
 * Carries no data; its type alone marks the related panel opening.
 */
package unnamed;

public final class RelatedOpenEvent {
}
