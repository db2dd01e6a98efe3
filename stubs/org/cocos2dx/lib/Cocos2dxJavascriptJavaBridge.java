// Stand-in for the Cocos2d-x engine's Java-to-script bridge: there is no script engine, so each
// script string is logged and kept in evaluated, where the script side reads it.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    public static final List<String> evaluated = new ArrayList<>();

    public static void evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", value);
        evaluated.add(value);
    }
}
