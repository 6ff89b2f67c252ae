/*
 * A click on an ad; EventParser only checks that the JSON is well formed.
 */
package unnamed;

public final class AdClickEvent {
}
