package com.longtailvideo.jwplayer;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.PlayerConfig;

/**
 * Placeholder for the app's branch only, so that PlayMovieActivity (which javac reaches through
 * the detail screen's fragments) compiles before the player is merged. Delete this file when the
 * player branch's JWPlayerView comes in.
 */
public class JWPlayerView extends FrameLayout {

    public JWPlayerView(Context context, PlayerConfig config) {
        super(context);
    }

    public void start() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
