/*
 * Carries no data; its type alone tells seeked listeners that a seek finished.
 */
package unnamed;

public final class SeekedEvent {
}
