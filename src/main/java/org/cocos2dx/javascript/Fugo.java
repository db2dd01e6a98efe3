/*
 * Wraps Firebase analytics, Firebase remote config and the device vibrator for the game. The
 * constructor must receive an AppActivity, since fetchConfig and getConfig cast the context to it.
 * It initializes Firebase, configures remote config and starts a fetch that fills configs
 * asynchronously. fetchConfig later reads that map and hands the value to the script by evaluating
 * a callback on the GL thread, so a key read before the fetch completes comes back as null.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Fugo {

    private Context context = null;
    private String TAG = "Fugo";
    private FirebaseRemoteConfig remoteConfig = null;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Vibrator vibrator;

    // Filled on the main thread and read from the script's thread.
    Map<String,String> configs = Collections.synchronizedMap(new HashMap<String,String>());

    Fugo(Cocos2dxActivity app) {
        // init firebase
        FirebaseApp.initializeApp(app);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(app);
        this.context = app;
        remoteConfig();
        initAppsflyer();
        removeAllHandleNoti();
    }

    private void initAppsflyer() {
    }

    public  void  removeAllHandleNoti() {

    }

    public void pushNotiOneTime(String id, String title, String content, String time, int priority) {
        Log.v("FugoNoti", "pushNotiOneTime  isLoop = false");
    }

    public void pushNotiScheduleTime(String id, String title, String content, String time, int hour, int minute) {

        Log.v("FugoNoti", "pushNotiScheduleTime  isLoop = true");
    }

    public void vibrate(int miliseconds) {

        // The vibrator is looked up on every call; on a device without one, the call does nothing.
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);


        if(vibrator != null && vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O on, a one-shot effect is used with 2 as its amplitude argument;
                // older versions use the duration-only call.
                vibrator.vibrate(VibrationEffect.createOneShot(miliseconds, 2));
            } else{
                vibrator.vibrate(miliseconds);
            }
        }
    }

    private void remoteConfig() {
        // init remote config
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        // Remote values are fetched from the server at most once every 3600 seconds, one hour;
        // fetches inside that window use cached values.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build();
        this.remoteConfig.setConfigSettingsAsync(configSettings);
        this.getConfig();
    }

    public void fetchConfig(String key) {
        Log.d(TAG, "fetchConfig "+key);
        // A missing key gives null, which concatenation turns into a literal null in the script
        // call; a value that is present is inserted as raw script text.
        String data = this.configs.get(key);
        Log.d(TAG, "data "+data);
        ((AppActivity) this.context).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("Fugo.Callbacks.onFetchedConfig("+data+");");
            }
        });
    }

    public void getConfig() {
        // The map is emptied before the fetch starts, so fetchConfig finds no keys until the
        // listener runs.
        configs.clear();

        // Binding the listener to the activity removes it when that activity stops; on success,
        // each returned key is copied along with its string value.
        this.remoteConfig.fetchAndActivate().addOnCompleteListener((AppActivity) this.context, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                String m = "";
                if (task.isSuccessful()) {
                    for (String key : remoteConfig.getKeysByPrefix(null)) {
                        configs.put(key, remoteConfig.getString(key));
                    }
                    m = "configs = " + configs.toString();
                } else {
                    m = "Remote config fail";
                }
                Log.d(TAG, m);
            }
        });
    }

    public void logEventFirebase(String name, Bundle param) {
        Log.d(TAG, "logEventFirebase:" +  name);
        mFirebaseAnalytics.logEvent(name, param);
    }
}
