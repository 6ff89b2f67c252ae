package com.longtailvideo.jwplayer.freewheel;

/**
 * Stand-in: the second ad integration. No ad network can be had here, so pausing the content has
 * no ad to hold.
 */
public final class FwController {
    public void onContentPause() {
    }
}
