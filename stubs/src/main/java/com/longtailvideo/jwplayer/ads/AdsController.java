package com.longtailvideo.jwplayer.ads;

/**
 * Stand-in: the ad integration. No ad network can be had here, so it schedules no ad break: when
 * the content completes, nothing is left to play.
 */
public final class AdsController {
    public final AdsLoader adsLoader = new AdsLoader();
    public final AdSchedule adSchedule = new AdSchedule();
    /** Hears that the content and its ad breaks are done. */
    public Object contentCompleteListener;

    public static final class AdsLoader {
        public void contentComplete() {
        }
    }

    public static final class AdSchedule {
        public void markContentComplete() {
        }

        public boolean hasPendingAdBreak() {
            return false;
        }
    }
}
