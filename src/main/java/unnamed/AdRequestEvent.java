/*
 * An ad was requested; the parser keeps none of the page's fields.
 */
package unnamed;

public final class AdRequestEvent {
}
