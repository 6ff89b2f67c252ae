package unnamed;

/**
 * Marker sent before play; it has no fields and no arguments.
 */
public final class BeforePlayEvent {
}
