/*
 * The states the player reports, from idle through buffering and playing to complete.
 */
package unnamed;

public enum PlaybackState {
    IDLE, BUFFERING, PLAYING, PAUSED, COMPLETE
}
