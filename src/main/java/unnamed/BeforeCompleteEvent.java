package unnamed;

/**
 * Marker sent before completion; it has no fields and no arguments.
 */
public final class BeforeCompleteEvent {
}
