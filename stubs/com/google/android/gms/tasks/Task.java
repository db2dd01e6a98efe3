// Stand-in for Google Play services' Task: the Firebase stand-ins complete it on the main thread,
// and each listener hears of it there, also one added after completion.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {

    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();
    private Boolean successful;

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        if (successful == null) {
            listeners.add(listener);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        }
        return this;
    }

    public boolean isSuccessful() {
        return Boolean.TRUE.equals(successful);
    }

    public void complete(boolean successful) {
        this.successful = successful;
        for (OnCompleteListener<T> listener : listeners) {
            listener.onComplete(this);
        }
        listeners.clear();
    }
}
