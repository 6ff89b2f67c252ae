/*
 * An ad time update, though no time values are kept here.
 */
package unnamed;

public final class AdTimeEvent {
}
