package unnamed;

/**
 * The selected audio track changed; the event names no track.
 */
public final class AudioTrackChangedEvent {
}
