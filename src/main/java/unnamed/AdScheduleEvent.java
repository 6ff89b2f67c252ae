/*
 * The ad schedule was reported; the schedule itself is not kept.
 */
package unnamed;

public final class AdScheduleEvent {
}
