package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in: the ad network's full-screen ad. No ad network can be reached here: a request
 * "loads" at once, and showing it uses up the loaded ad without drawing anything.
 */
public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The unit id is ignored.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
