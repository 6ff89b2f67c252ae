/*
 * Tells whether the player's controls are on, read from "controls".
 */
package unnamed;

public final class ControlsEvent {
    private final boolean controls;

    public ControlsEvent(boolean controls) {
        this.controls = controls;
    }

    public boolean getControls() {
        return controls;
    }
}
