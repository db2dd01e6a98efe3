/*
 * Receives a broadcast and only writes a debug log entry; the context and intent are not read.
 */
package org.cocos2dx.javascript;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("FugoNoti","AlarmBootReceiver");
    }
}
