// Stand-in for Firebase Remote Config, with the members the game calls. published and offline are
// the console's part, set only by the stand-in's users: a fetch, completed on the main thread,
// activates the published values, or fails while offline.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class FirebaseRemoteConfig {

    public static final Map<String, String> published = new HashMap<>();
    public static boolean offline;

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The stand-in fetches on every call, so the minimum fetch interval has nothing to limit. */
    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    public Task<Boolean> fetchAndActivate() {
        Task<Boolean> task = new Task<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!offline) {
                active.clear();
                active.putAll(published);
            }
            // Success is all this task reports; Firebase's task also yields whether new values
            // were activated.
            task.complete(!offline);
        });
        return task;
    }

    /** A null prefix matches every key. */
    public Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new TreeSet<>();
        for (String key : active.keySet()) {
            if (prefix == null || key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys;
    }

    /** An absent key gives the empty string. */
    public String getString(String key) {
        return active.getOrDefault(key, "");
    }
}
