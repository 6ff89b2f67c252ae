/*
 * Carries no data; its type alone marks a related item being played.
 */
package unnamed;

public final class RelatedPlayEvent {
}
