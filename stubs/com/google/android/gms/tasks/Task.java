// Stand-in for Google Play services' Task: the Firebase stand-ins complete it on the main thread,
// where each listener added before then hears of it.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {

    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
    private boolean successful;

    /**
     * A listener added after completion is never called; Play services' Task calls it at once.
     */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        listeners.add(listener);
        return this;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void complete(boolean successful) {
        this.successful = successful;
        for (OnCompleteListener<T> listener : listeners) {
            listener.onComplete(this);
        }
        listeners.clear();
    }
}
