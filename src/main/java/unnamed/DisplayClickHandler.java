/*
 * Responds to a display click by looking up the player at the bridge's current index and, only
 * when that player is a PlayerView.ClickablePlayer, handing it to the view's handleDisplayClick;
 * any other player is left alone.
 */
package unnamed;

/**
 * <p>Handles click events on the player display</p>
 */
public final class DisplayClickHandler implements PlayerEvents.DisplayClickListener {

    PlayerView playerView;

    @Override
    public final void handle(DisplayClickEvent event) {
        MediaPlayerBase player = playerView.resolvePlayer(playerView.playerBridge.currentIndex);
        if (player instanceof PlayerView.ClickablePlayer) {
            PlayerView.ClickablePlayer handler = (PlayerView.ClickablePlayer) player;
            playerView.handleDisplayClick(handler);
        }
    }

}
