/*
 * Static entry points for the game script, backed by a singleton whose init must run first. init
 * stores the activity and creates the Fugo analytics helper and the MaxMediation ad helper, and
 * every static method reads these shared fields. It also records the first launch time in shared
 * preferences; on later launches it turns the time since then into whole days in the static day,
 * which each analytics event attaches. Ad calls show an ad through MaxMediation and then log a
 * matching event, while purchases are passed to IAPService.
 */
package org.cocos2dx.javascript;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.Date;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Bridge {

    // singleton pattern
    private static Bridge mInstance = null;
    private static Cocos2dxActivity app;
    private static Fugo fugo;
    private static MaxMediation max;
    /**
     * Whole days since the first recorded launch; init leaves it unchanged on the first launch,
     * when it only stores the start time.
     */
    static int day;

    /**
     * Lazily creates the single instance on the first call; the instance carries no state of its
     * own, since all fields are static.
     */
    public static Bridge getInstance() {
        if (mInstance == null) {
            mInstance = new Bridge();
            return mInstance;
        } else {
            return mInstance;
        }
    }

    public void init(Cocos2dxActivity app) {
        Log.d("Fugo", "Bridge init");
        Bridge.app = app;
        fugo = new Fugo(app);
        max = new MaxMediation(Bridge.app);

        Bundle bundle = new Bundle();
        int level = 1;
        bundle.putInt("level", level);
        fugo.logEventFirebase("test_time", bundle);

        // A BEGIN_TIME of 0 is read as not yet stored, so the first launch writes the current time
        // and later launches measure from it.
        SharedPreferences sharedPreferences = app.getSharedPreferences("application", Context.MODE_PRIVATE);
        long oldTime = sharedPreferences.getLong("BEGIN_TIME", 0);
        if (oldTime == 0) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("BEGIN_TIME", new Date().getTime());
            editor.apply();
        } else {
            long newTime = new Date().getTime();
            long diffTime = newTime - oldTime;
            // Divides the elapsed milliseconds by 86,400,000 and truncates, so 90,000,000 ms gives
            // 1 day; 1000*60*60*24 still fits in an int.
            day = (int)(diffTime/(1000*60*60*24));

            Log.d("FugoEvent", "diffTime:" + day);

        }
    }

    public String GetAppsflyerRevenue(long revenue) {
        // Treats revenue as millionths and scales the result by 0.63; a revenue of 1000000 gives
        // 1.0 and then "0.63".
        double re_rev = (double) revenue/1000000;

        double revenueTest = re_rev * 0.63;

        return revenueTest + "";
    }

    public static void gotoMarket() {
        Log.d("Fugo", "gotoMarket");
        String appPackageName = app.getPackageName();
        try {
            // Tries the Play Store app first; if no activity handles the market URI, it opens the
            // store web page for the same package.
            app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Like the other static methods, this needs init to have run first; before that, fugo is null
     * and the call throws NullPointerException.
     */
    public static void vibrate(int miliseconds) {
        Log.d("Fugo", "vibrate");
        fugo.vibrate(miliseconds);
    }

    public static void fetchConfig(String key) {
        Log.d("Fugo", "fetchConfig");
        fugo.fetchConfig(key);
    }

    public static void buyIAP(String productId, int day, int level) {
        Log.d("Fugo", "buyIAP" + productId);
        // day and level go to IAPService, which keeps them and passes them on when the resulting
        // purchase is handled.
        IAPService.getInstance().PurchaseProduct(productId, day, level);
    }

    public static void LocalNotificationAdd(int id, String text, String title, String time, int repeat) {

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    public static void LocalNotificationCancel(int id) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    public static void logEventEarn(String virtual_currency_name, String value, int source) {
        Log.d("FugoEvent", "logEventEarn:" + virtual_currency_name + " " + source + " " + value);

        Bundle bundle = new Bundle();
        bundle.putString("virtual_currency_name", virtual_currency_name);
        bundle.putLong("value", source);
        bundle.putString("source", value);
        // Each event built in these methods adds the static day, so events carry the day count
        // that init computed.
        bundle.putInt("day", day);

        fugo.logEventFirebase("earn_virtual_currency", bundle);
    }

    public static void logEventSpend(String virtual_currency_name, String value, int source) {
        Log.d("FugoEvent", "logEventSpend:" + virtual_currency_name + " " + source + " " + value);

        Bundle bundle = new Bundle();
        bundle.putString("virtual_currency_name", virtual_currency_name);
        bundle.putLong("value", source);
        bundle.putString("item_name", value);
        bundle.putInt("day", day);

        fugo.logEventFirebase("spend_virtual_currency", bundle);
    }

    public static void sendSTWin(int level, int value) {
        Log.d("FugoEvent", "sendSTWin:" + value);

        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        bundle.putInt("value", value);
        bundle.putInt("day", day);

        fugo.logEventFirebase("first_win", bundle);
    }

    public static void logEventLevelStart(int level, int gold) {
        Log.d("FugoEvent", "logEventLevelStart:" + level + " " + gold);

        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        bundle.putInt("current_gold", gold);
        bundle.putInt("day", day);

        fugo.logEventFirebase("level_start", bundle);
    }

    public static void logEventLevelWin(int level, int time) {
        Log.d("FugoEvent", "logEventLevelWin:" + level + " " + time);

        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        bundle.putInt("timeplayed", time);
        bundle.putInt("day", day);

        fugo.logEventFirebase("level_complete", bundle);
    }

    public static void logEventLevelFail(int level, int count, int time) {
        Log.d("FugoEvent", "logEventLevelFail:" + level + " " + count);

        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        bundle.putInt("failcount", count);
        bundle.putInt("timeplayed", time);
        bundle.putInt("day", day);

        fugo.logEventFirebase("level_fail", bundle);
    }

    public static void logEventCheckPoint(int value, String destination) {
        Log.d("FugoEvent", "logEventCheckPoint:" + value);

        Bundle bundle = new Bundle();
        bundle.putInt("value", value);
        bundle.putString("destination", destination);
        bundle.putInt("day", day);

        fugo.logEventFirebase("check_point", bundle);
    }

    public static void showInterstitialAd(String placementId, int level) {

        // The ad is shown before logging, so an exception from MaxMediation means the inter_ad
        // event is never logged.
        max.showAds();

        Log.d("FugoEvent", "showInterstitialAd:" + placementId + " " + level);

        Bundle bundle = new Bundle();
        bundle.putString("placementId", placementId);
        bundle.putInt("level", level);
        bundle.putInt("day", day);

        fugo.logEventFirebase("inter_ad", bundle);
    }

    public static void showRewardedAd(String placementId, int level) {

        // As with interstitials, the reward_ad event is logged only after the show request
        // returns.
        max.showRewardAds();

        Log.d("FugoEvent", "showRewardedAd:" + placementId);

        Bundle bundle = new Bundle();
        bundle.putString("placementId", placementId);
        bundle.putInt("level", level);
        bundle.putInt("day", day);

        fugo.logEventFirebase("reward_ad", bundle);
    }
}
