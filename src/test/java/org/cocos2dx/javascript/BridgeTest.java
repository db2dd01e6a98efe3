/*
 * Robolectric tests of Bridge's static calls made by the game script. They cover the first-launch
 * time and whole-day count, the parameters of each analytics event, remote config answers sent
 * back through the script, vibration, the store link with its web fallback, the boot receiver, and
 * the revenue conversion. Events are compared through GameTestBase.events, so parameter order does
 * not matter.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Vibrator;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class BridgeTest extends GameTestBase {

    @Test
    public void startUpLogsTestTimeAndCountsWholeDaysSinceTheFirstLaunch() {
        AppActivity activity = start().get();
        SharedPreferences preferences = activity.getSharedPreferences("application", Context.MODE_PRIVATE);
        // The first start stores BEGIN_TIME, the launch time in milliseconds, in the private
        // "application" preferences.
        assertTrue(preferences.getLong("BEGIN_TIME", 0) > 0);
        assertEquals(0, Bridge.day);
        // Start-up logs one test_time event with level=1.
        assertEquals(Arrays.asList("{level=1}"), events("test_time"));

        // A start 36 hours back is 1.5 days; only whole days count, so day becomes 1. commit
        // writes synchronously, so the next start reads the new value.
        preferences.edit().putLong("BEGIN_TIME", System.currentTimeMillis() - 36 * 3600 * 1000L).commit();
        start();
        assertEquals(1, Bridge.day);
    }

    @Test
    public void gameEventsCarryTheirParametersAndDay() {
        start();
        // Bridge.day is a static field set directly here; each event below copies it as day=3.
        Bridge.day = 3;
        Bridge.logEventEarn("gold", "quest", 50);
        Bridge.logEventSpend("gold", "sword", 20);
        Bridge.sendSTWin(4, 1);
        Bridge.logEventLevelStart(5, 300);
        Bridge.logEventLevelWin(5, 95);
        Bridge.logEventLevelFail(6, 2, 40);
        Bridge.logEventCheckPoint(7, "castle");

        assertEquals(Arrays.asList("{day=3, source=quest, value=50, virtual_currency_name=gold}"), events("earn_virtual_currency"));
        assertEquals(Arrays.asList("{day=3, item_name=sword, value=20, virtual_currency_name=gold}"), events("spend_virtual_currency"));
        // sendSTWin(4, 1) logs first_win with the level under level and the second argument under
        // value.
        assertEquals(Arrays.asList("{day=3, level=4, value=1}"), events("first_win"));
        assertEquals(Arrays.asList("{current_gold=300, day=3, level=5}"), events("level_start"));
        assertEquals(Arrays.asList("{day=3, level=5, timeplayed=95}"), events("level_complete"));
        assertEquals(Arrays.asList("{day=3, failcount=2, level=6, timeplayed=40}"), events("level_fail"));
        // logEventCheckPoint puts its number under value, not level, and its name under
        // destination.
        assertEquals(Arrays.asList("{day=3, destination=castle, value=7}"), events("check_point"));
    }

    @Test
    public void fetchConfigAnswersTheFetchedValueOrNull() {
        // The value is published before start so the fetch made at start-up finds it; each
        // fetchConfig then answers the script with one callback, and null for a key never
        // published.
        FirebaseRemoteConfig.published.put("bonus", "50");
        start();
        Bridge.fetchConfig("bonus");
        Bridge.fetchConfig("missing");
        assertEquals(Arrays.asList("Fugo.Callbacks.onFetchedConfig(50);", "Fugo.Callbacks.onFetchedConfig(null);"),
                Cocos2dxJavascriptJavaBridge.evaluated);
    }

    @Test
    public void aFailedFetchLeavesEveryKeyWithoutAValue() {
        FirebaseRemoteConfig.published.put("bonus", "50");
        // With the fetch failing, even a published key answers null.
        FirebaseRemoteConfig.offline = true;
        start();
        Bridge.fetchConfig("bonus");
        assertEquals(Arrays.asList("Fugo.Callbacks.onFetchedConfig(null);"), Cocos2dxJavascriptJavaBridge.evaluated);
    }

    @Test
    public void vibrateVibratesForTheGivenTime() {
        AppActivity activity = start().get();
        Bridge.vibrate(300);
        // The shadow Vibrator records the duration of the last vibration.
        assertEquals(300, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void gotoMarketOpensTheStorePageOrElseTheWebPage() {
        AppActivity activity = start().get();
        Bridge.gotoMarket();
        // With activity checks off, Robolectric accepts the market: intent, so the store page
        // opens first.
        assertEquals("market://details?id=com.example.app", shadowOf(activity).getNextStartedActivity().getDataString());

        String web = "https://play.google.com/store/apps/details?id=com.example.app";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.app";
        browser.activityInfo.name = "browser.app.Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // Now only intents that resolve may start; only the browser resolves the https page, so
        // the market: intent fails and gotoMarket falls back to the web URL.
        shadowOf(activity.getApplication()).checkActivities(true);
        Bridge.gotoMarket();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void bootCompletedReachesTheBootReceiver() {
        Application application = RuntimeEnvironment.getApplication();
        application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Broadcasts are delivered on the main looper, so idle is needed before the receiver's log
        // line exists.
        idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FugoNoti");
        assertEquals(1, logs.size());
        assertEquals("AlarmBootReceiver", logs.get(0).msg);
    }

    @Test
    public void appsflyerRevenueKeeps63PercentOfTheMicros() {
        // 4_990_000 micros is 4.99 in currency units, and 4.99 * 0.63 = 3.1437; the result comes
        // back as a String.
        assertEquals(3.1437, Double.parseDouble(Bridge.getInstance().GetAppsflyerRevenue(4_990_000)), 1e-9);
    }
}
