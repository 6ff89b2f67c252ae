/*
 * Carries the message given when player setup failed.
 */
package unnamed;

public final class SetupErrorEvent {
    private final String message;

    public SetupErrorEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
