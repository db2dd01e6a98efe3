// Stand-in for Firebase's app set-up: the Firebase stand-ins need no project settings, so there
// is nothing to initialise.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    public static void initializeApp(Context context) {
    }
}
