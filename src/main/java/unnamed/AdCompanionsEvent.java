/*
 * Ad companions reported by the page; no companion data is kept.
 */
package unnamed;

public final class AdCompanionsEvent {
}
