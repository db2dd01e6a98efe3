// Stand-in for the AppLovin MAX ad service (no ads are fetched or shown): a banner, an empty View
// whose load reports as a full-screen ad's does.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends View {

    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /** A banner pays for nothing in the stand-in. */
    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
    }

    public void setExtraParameter(String key, String value) {
    }

    /**
     * Loads once; a MAX banner also refreshes itself on a timer.
     */
    public void loadAd() {
        FullscreenAd.load(adUnitId, MaxAdFormat.BANNER, listener, () -> { });
    }
}
