/*
 * Hosts a PlayerView built on this frame and passes start and each lifecycle call straight through
 * to it, with nothing added.
 */
package com.longtailvideo.jwplayer;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.PlayerConfig;
import unnamed.PlayerView;

/**
 * The video player view that the app places in its layout: the player's page over the video.
 * Call start() once it is in its container, and pass on the activity's onPause, onResume and
 * onDestroy.
 */
public class JWPlayerView extends FrameLayout {
    private final PlayerView player;

    public JWPlayerView(Context context, PlayerConfig config) {
        super(context);
        // PlayerView receives this frame together with the config that names the file to play.
        player = new PlayerView(this, config);
    }

    public void start() {
        player.start();
    }

    public void onPause() {
        player.onPause();
    }

    public void onResume() {
        player.onResume();
    }

    public void onDestroy() {
        player.onDestroy();
    }
}
