/*
 * Robolectric tests of interstitial, rewarded and banner ads, driven through Bridge's static show
 * methods. They read results back from log lines under the MaxMediation tag, recorded analytics
 * events, strings evaluated in the script, and the banner view. Setting AppLovinSdk.noFill makes
 * ad loads fail. The retry test advances the paused main looper clock to check the exact delays
 * between failed loads.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.sdk.AppLovinSdk;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends GameTestBase {

    /**
     * Log prefixes that count failed loads of each ad unit.
     */
    private static final String INTERSTITIAL_FAILED = "onAdLoadFailed YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String REWARDED_FAILED = "onAdLoadFailed YOUR_REWARDED_AD_UNIT_ID";

    /**
     * The banner is read as the first child of the activity's content frame.
     */
    private static View banner(AppActivity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Counts log lines under the MaxMediation tag that start with prefix; each new failure adds
     * one, so tests compare counts before and after a step.
     */
    private static long logged(String prefix) {
        return ShadowLog.getLogsForTag("MaxMediation").stream().filter(log -> log.msg.startsWith(prefix)).count();
    }

    /**
     * Advances the main looper clock by millis, running every task due by then, including delayed
     * retries.
     */
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theInterstitialIsShownAndItsRevenueLogged() {
        start();
        Bridge.showInterstitialAd("level_end", 2);
        assertEquals(1, logged("onAdDisplayed YOUR_INTERSTITIAL_AD_UNIT_ID"));
        assertEquals(Arrays.asList("{day=0, level=2, placementId=level_end}"), events("inter_ad"));
        // An interstitial sends nothing to the script.
        assertEquals(Collections.emptyList(), Cocos2dxJavascriptJavaBridge.evaluated);
        // Each displayed interstitial also logs one ad_impression event carrying its revenue:
        // 0.002 USD here.
        assertEquals(Arrays.asList("{ad_format=INTER, ad_platform=appLovin, ad_source=AppLovin, "
                + "ad_unit_name=YOUR_INTERSTITIAL_AD_UNIT_ID, currency=USD, value=0.002}"), events("ad_impression"));
    }

    @Test
    public void theRewardedAdIsShownAndRewardsTheScriptOnce() {
        start();
        Bridge.showRewardedAd("double_gold", 3);
        assertEquals(1, logged("onAdDisplayed YOUR_REWARDED_AD_UNIT_ID"));
        // The reward reaches the script exactly once, as a single evaluated callback.
        assertEquals(Arrays.asList("Fugo.Callbacks.onShowRewardedAdSuccess();"), Cocos2dxJavascriptJavaBridge.evaluated);
        assertEquals(Arrays.asList("{day=0, level=3, placementId=double_gold}"), events("reward_ad"));
    }

    @Test
    public void theBannerShowsAtTheBottomOnceLoaded() {
        AppActivity activity = start().get();
        assertEquals(View.VISIBLE, banner(activity).getVisibility());

        AppLovinSdk.noFill = true;
        // With noFill set before a second start, that activity's banner never loads and stays
        // INVISIBLE.
        assertEquals(View.INVISIBLE, banner(start().get()).getVisibility());
    }

    @Test
    public void aFailedLoadIsRetriedAfterDoublingDelaysUpTo64Seconds() {
        start();
        AppLovinSdk.noFill = true;
        // Each closed ad loads anew, and that load fails.
        Bridge.showInterstitialAd("level_end", 1);
        Bridge.showRewardedAd("double_gold", 1);
        idle();
        // The delays double from 2 s and then hold at 64 s. For each one, a millisecond short of
        // the delay adds no failure, and the last millisecond adds exactly one, for both ad types
        // together.
        for (long seconds : new long[] {2, 4, 8, 16, 32, 64, 64}) {
            long failed = logged(INTERSTITIAL_FAILED);
            assertEquals(failed, logged(REWARDED_FAILED));
            pass(seconds * 1000 - 1);
            assertEquals(failed, logged(INTERSTITIAL_FAILED));
            assertEquals(failed, logged(REWARDED_FAILED));
            pass(1);
            assertEquals(failed + 1, logged(INTERSTITIAL_FAILED));
            assertEquals(failed + 1, logged(REWARDED_FAILED));
        }

        // A failed show loads anew at once, and a load that fills starts the backoff again at 2 s.
        AppLovinSdk.noFill = false;
        Bridge.showInterstitialAd("level_end", 1);
        idle();
        assertEquals(1, logged("onAdDisplayFailed"));
        AppLovinSdk.noFill = true;
        Bridge.showInterstitialAd("level_end", 1);
        idle();
        // After a load that filled, the next failure is retried after only 2000 ms, where the
        // delay just before had reached 64 s.
        long failed = logged(INTERSTITIAL_FAILED);
        pass(2000);
        assertEquals(failed + 1, logged(INTERSTITIAL_FAILED));
    }
}
