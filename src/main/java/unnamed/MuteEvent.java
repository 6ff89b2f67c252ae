/*
 * Carries the player's new mute state to mute listeners.
 */
package unnamed;

public final class MuteEvent {
    private final boolean mute;

    public MuteEvent(boolean mute) {
        this.mute = mute;
    }

    public boolean getMute() {
        return mute;
    }
}
