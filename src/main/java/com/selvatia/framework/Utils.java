package com.selvatia.framework;

import android.app.Activity;
import android.util.Log;

public class Utils {
    private static final String TAG = "SwordSdk";
    private static boolean debug;

    /** debugInfo logs only while the game's debug flag is on. */
    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void debugInfo(Activity activity, String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
