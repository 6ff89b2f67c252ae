/*
 * An ad paused; EventParser builds it after validating the page's JSON.
 */
package unnamed;

public final class AdPauseEvent {
}
