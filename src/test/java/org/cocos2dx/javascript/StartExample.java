package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: Android starts AppActivity, then this plays the game script's part, calling
 * Bridge as the script does, and prints what reaches the script and the analytics events. Not a
 * test: the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void play() {
        // Published before setup, because the config is fetched at start-up.
        FirebaseRemoteConfig.published.put("daily_bonus", "50");
        // Priced at 1_990_000 micros, which is 1.99 USD.
        BillingClient.catalogue.put("gem.pack.1", new ProductDetails("gem.pack.1", 1_990_000, "USD"));
        Robolectric.buildActivity(AppActivity.class).setup();

        Bridge.fetchConfig("daily_bonus");
        Bridge.logEventLevelStart(1, 100);
        Bridge.logEventLevelWin(1, 42);
        Bridge.logEventEarn("gold", "level_win", 25);
        Bridge.showInterstitialAd("level_end", 1);
        Bridge.showRewardedAd("double_gold", 1);
        Bridge.vibrate(200);
        // This opens the flow without paying, so the output shows the flow open and 0 purchases
        // paid.
        Bridge.buyIAP("gem.pack.1", 0, 2);
        // Delivers the answers posted to the main looper, such as the fetched config and billing
        // results, before printing.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== to the script (evalString)");
        Cocos2dxJavascriptJavaBridge.evaluated.forEach(System.out::println);
        System.out.println("== analytics events");
        for (Pair<String, Bundle> event : FirebaseAnalytics.events) {
            System.out.println(event.first + " " + event.second);
        }
        System.out.println("== billing: flow open for " + BillingClient.openFlow + ", purchases paid: " + BillingClient.purchases.size());
    }
}
