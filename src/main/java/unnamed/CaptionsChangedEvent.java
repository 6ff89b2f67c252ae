package unnamed;

/**
 * The chosen caption track changed; no track index is kept.
 */
public final class CaptionsChangedEvent {
}
