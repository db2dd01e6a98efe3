// Stand-in for the AppLovin MAX ad service (no ads are fetched or shown): what its interstitial
// and rewarded ads share. A load reports on the main thread; it fills unless AppLovinSdk.noFill is
// set. A show of a loaded ad reports it displayed, paid, for a rewarded ad the reward, then hidden;
// a show with no ad loaded fails.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

abstract class FullscreenAd {

    private final String adUnitId;
    private final MaxAdFormat format;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    FullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    static void load(String adUnitId, MaxAdFormat format, MaxAdListener listener, Runnable onFilled) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AppLovinSdk.noFill) {
                listener.onAdLoadFailed(adUnitId, new MaxError(204, "No Fill"));
            } else {
                onFilled.run();
                listener.onAdLoaded(new MaxAd(adUnitId, format));
            }
        });
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        load(adUnitId, format, listener, () -> ready = true);
    }

    /**
     * Reports every step within this call; MAX reports each later, as the ad shows and closes.
     */
    public void showAd() {
        MaxAd ad = new MaxAd(adUnitId, format);
        if (!ready) {
            listener.onAdDisplayFailed(ad, new MaxError(-24, "Ad not ready"));
            return;
        }
        ready = false;
        listener.onAdDisplayed(ad);
        revenueListener.onAdRevenuePaid(ad);
        if (format == MaxAdFormat.REWARDED) {
            ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward("reward", 1));
        }
        listener.onAdHidden(ad);
    }
}
