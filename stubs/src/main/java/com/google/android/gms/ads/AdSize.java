package com.google.android.gms.ads;

/**
 * Stand-in: the ad network's banner size, in dp.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    public final int width;
    public final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
