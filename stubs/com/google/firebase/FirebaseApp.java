// Stand-in for Firebase's app set-up: the Firebase stand-ins need no project settings, so there
// is nothing to initialise, but like Firebase it needs a context and throws on a null one.
package com.google.firebase;

import android.content.Context;

import java.util.Objects;

public class FirebaseApp {

    public static void initializeApp(Context context) {
        Objects.requireNonNull(context, "context");
    }
}
