/*
 * Base class for the game's Robolectric tests. Its @Before method clears every static value the
 * app and the test libraries keep, and JUnit 4 runs it before any @Before method of a subclass, so
 * subclasses can add their own fixtures afterwards. The helpers start AppActivity, run due
 * main-looper tasks, and read back logged analytics events.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import com.android.billingclient.api.BillingClient;
import com.applovin.sdk.AppLovinSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts each test as a new app process would: with no singletons, static day or stand-in state
 * left from the test before.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    @Before
    public void newProcess() throws Exception {
        // IAPService keeps its instance in a private static field, so reflection sets it to null.
        Field iapService = IAPService.class.getDeclaredField("mInstace");
        iapService.setAccessible(true);
        iapService.set(null, null);
        Bridge.day = 0;
        FirebaseAnalytics.events.clear();
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        FirebaseRemoteConfig.published.clear();
        FirebaseRemoteConfig.offline = false;
        AppLovinSdk.noFill = false;
        BillingClient.catalogue.clear();
        BillingClient.purchases.clear();
        BillingClient.acknowledged.clear();
        BillingClient.openFlow = null;
    }

    static ActivityController<AppActivity> start() {
        // setup runs the activity through create, start and resume, so both onCreate and onResume
        // of AppActivity run before this returns.
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    static void idle() {
        // Runs only the main-looper tasks due now; delayed tasks wait for the clock to advance.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The parameters of each event logged under name, in key order. */
    static List<String> events(String name) {
        List<String> found = new ArrayList<>();
        for (Pair<String, Bundle> event : FirebaseAnalytics.events) {
            if (event.first.equals(name)) {
                // A TreeMap sorts the keys, so an event compares as a string such as "{day=0,
                // level=2, placementId=level_end}" whatever order the Bundle holds them in.
                TreeMap<String, Object> params = new TreeMap<>();
                for (String key : event.second.keySet()) {
                    params.put(key, event.second.get(key));
                }
                found.add(params.toString());
            }
        }
        return found;
    }
}
