// Stand-in for the AppLovin MAX ad service (no ads are fetched or shown): the SDK, which reports
// itself initialised on the main thread. noFill, set only by the stand-in's users, makes every
// load fail as when no network has an ad.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {

    public static boolean noFill;

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public interface SdkInitializationListener {

        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    /**
     * Ignored here, unlike MAX, which records the mediation provider.
     */
    public void setMediationProvider(String provider) {
    }
}
