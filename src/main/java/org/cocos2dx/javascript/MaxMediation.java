/*
 * Wraps AppLovin MAX for the game. The constructor starts the SDK, then creates and loads a bottom
 * banner, an interstitial and a rewarded ad, with this one object as the listener for all three.
 * The public show methods post small runnables to the UI thread, and those runnables read the
 * package-visible ad fields. Load, hide and failure callbacks tell the ads apart by unit id, then
 * reload them or retry after growing delays. Reward and revenue callbacks report to the script
 * side and to Firebase Analytics. The context must be an AppActivity, because most methods cast it
 * to one.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class MaxMediation implements MaxAdViewAdListener, MaxAdListener, MaxRewardedAdListener, MaxAdRevenueListener {
    /**
     * Held as a Context but cast to AppActivity for views, ads and thread hops, so the
     * constructor's activity must be an AppActivity or those casts throw ClassCastException.
     */
    private Context context = null;

    /**
     * Package-visible so the show runnables can reach them; each is set once by its create method
     * during construction.
     */
    MaxInterstitialAd interstitialAd;
    MaxRewardedAd rewardedAd;
    LinearLayout bannerLayout;
    private MaxAdView adView;

    private String TAG = "MaxMediation";
    /**
     * Unit ids are used both to create the ads and to route the shared callbacks; any loaded ad
     * whose id matches neither the interstitial nor the rewarded id is handled as the banner.
     */
    private String INTER_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private String REWARD_ID = "YOUR_REWARDED_AD_UNIT_ID";
    private String BANNER_ID = "YOUR_BANNER_AD_UNIT_ID";

    /**
     * Counts consecutive load failures per ad type; each is reset to zero on a successful load and
     * used as the backoff exponent in onAdLoadFailed.
     */
    private int retryAttempt;
    private int retryAttemptVideo;

    /**
     * Creates the banner, the interstitial and the rewarded ad, which the show runnables need.
     */
    MaxMediation(Cocos2dxActivity context) {
        this.context = context;
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        // The initialization result is only logged; the ads below are created right away without
        // waiting for this callback.
        AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                Log.d(TAG,"AppLovin SDK is initialized");
            }
        });

        createBannerAd();
        createInterstitialAd();
        createRewardedAd();
    }

    void createBannerAd() {
        // The banner sits in its own vertical layout, so its visibility can be toggled for the
        // whole strip at once.
        bannerLayout = new LinearLayout(this.context);
        bannerLayout.setOrientation(LinearLayout.VERTICAL);

        adView = new MaxAdView(BANNER_ID, this.context);
        adView.setListener(this);
        adView.setRevenueListener(this);
        // Turns off adaptive sizing so the banner keeps the standard banner height.
        adView.setExtraParameter("adaptive_banner", "false");
        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(((AppActivity)this.context)).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx(this.context, heightDp);

        Log.d(TAG, "BANNER SIZE: " + FrameLayout.LayoutParams.FILL_PARENT + " " + heightPx);

        adView.loadAd();

        bannerLayout.addView(adView);

        // Width fills the parent and height wraps the ad view; bottom gravity pins the strip to
        // the bottom edge, above the game content.
        FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adViewLayoutParams.gravity = Gravity.BOTTOM;
        ((AppActivity)this.context).addContentView(bannerLayout, adViewLayoutParams);
        // Stays hidden until a banner load succeeds, when onAdLoaded makes it visible.
        bannerLayout.setVisibility(LinearLayout.INVISIBLE);
    }

    void createInterstitialAd() {
        interstitialAd = new MaxInterstitialAd(INTER_ID, ((AppActivity)this.context));
        interstitialAd.setListener(this);
        interstitialAd.setRevenueListener(this);

        interstitialAd.loadAd();
    }

    void createRewardedAd() {
        // getInstance returns the SDK's shared rewarded ad for this unit id, not a new object.
        rewardedAd = MaxRewardedAd.getInstance(REWARD_ID, ((AppActivity)this.context));
        rewardedAd.setListener(this);
        rewardedAd.setRevenueListener(this);

        rewardedAd.loadAd();
    }

    /**
     * Posts the show to the activity's UI thread instead of showing on the calling thread.
     */
    public void showAds() {
        ((AppActivity)this.context).runOnUiThread(new InterstitialShowRunnable(this));
    }

    /**
     * Shows the rewarded ad; the script hears of success from onUserRewarded.
     */
    public void showRewardAds() {
        ((AppActivity)this.context).runOnUiThread(new RewardedShowRunnable(this));
    }

    /**
     * Also reached from onAdLoaded on each banner load; each call only sets the layout visible
     * again.
     */
    public void showBannerAd() {
        ((AppActivity)this.context).runOnUiThread(new BannerShowRunnable(this));
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d(TAG,"onAdLoaded " + ad.getNetworkPlacement() + " : " + ad.getAdUnitId());
        // Clearing the counter makes the next failure of this ad start again at a 2 s delay.
        if (ad.getAdUnitId().equals(INTER_ID)) {
            retryAttempt = 0;
        } else if (ad.getAdUnitId().equals(REWARD_ID)){
            retryAttemptVideo = 0;
        } else {
            // Taken for every other unit id, which here means the banner.
            showBannerAd();
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d(TAG,"onAdDisplayed " + ad.getAdUnitId() + " : " + ad.getNetworkName());
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.d(TAG,"onAdHidden " + ad.getAdUnitId() + " : " + ad.getNetworkName());
        // A shown fullscreen ad is used up, so the next one loads as soon as this one closes;
        // banners have no branch here.
        if (ad.getAdUnitId().equals(INTER_ID)) {
            interstitialAd.loadAd();
        } else if (ad.getAdUnitId().equals(REWARD_ID)){
            Log.d(TAG,"Load lai " + ad.getAdUnitId() + " : " + ad.getNetworkName());
            rewardedAd.loadAd();
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        Log.d(TAG,"onAdLoadFailed " + adUnitId + " : " + maxError.toString());
        // Retry with exponential backoff, capped at 2^6 seconds
        if (adUnitId.equals(INTER_ID)) {
            retryAttempt++;
            // Worked example: attempt 1 gives 2^1 = 2 s = 2000 ms, attempt 3 gives 8000 ms, and
            // attempt 6 or higher stays at 64000 ms.
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
            // new Handler() binds to the calling thread's looper, so the retry runs on the thread
            // that delivered this callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    interstitialAd.loadAd();
                }
            }, delayMillis);
        } else if (adUnitId.equals(REWARD_ID)){
            // Rewarded failures keep their own counter, so failures of one ad type don't lengthen
            // the other's delay.
            retryAttemptVideo++;
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttemptVideo)));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rewardedAd.loadAd();
                }
            }, delayMillis);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        Log.d(TAG,"onAdDisplayFailed " + ad.getNetworkPlacement() + " : " + maxError.toString());
        // A failed display leaves no ad ready, so the ad reloads at once, without backoff.
        if (ad.getAdUnitId().equals(INTER_ID)) {
            interstitialAd.loadAd();
        } else if (ad.getAdUnitId().equals(REWARD_ID)){
            rewardedAd.loadAd();
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        Log.d(TAG,"onRewardedVideoStarted " + ad.getNetworkName());
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        Log.d(TAG,"onRewardedVideoCompleted " + ad.getNetworkName());

    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward maxReward) {
        Log.d(TAG,"onUserRewarded " + ad.getNetworkName() + " : " + maxReward.toString());
        ((AppActivity)this.context).runOnGLThread(new Runnable() {

            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("Fugo.Callbacks.onShowRewardedAdSuccess();");
            }
        });
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        double maxRevenue = maxAd.getRevenue();
        Log.d(this.TAG, "onAdRevenuePaid " + maxRevenue);
        // Each paid impression from the banner, interstitial or rewarded ad becomes one
        // ad_impression event, with network, format label, unit id and revenue tagged as USD.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        params.putString("ad_platform", "appLovin");
        params.putString("ad_source", maxAd.getNetworkName());
        params.putString("ad_format", maxAd.getFormat().getLabel());
        params.putString("ad_unit_name", maxAd.getAdUnitId());
        params.putDouble("value", maxRevenue);
        params.putString("currency", "USD");
        mFirebaseAnalytics.logEvent("ad_impression", params);
    }
}
