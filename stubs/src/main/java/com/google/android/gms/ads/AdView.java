package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.AdRequestConfig;
import unnamed.AdSizeConfig;

/**
 * Stand-in: the ad network's banner. No ad network can be reached here, so the banner stays an
 * empty view of the requested size.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSizeConfig size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * density));
        setMinimumHeight((int) (size.height * density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequestConfig request) {
    }
}
