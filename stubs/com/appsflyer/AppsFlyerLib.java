// Stand-in for the AppsFlyer SDK (see README).
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private String customerUserId;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        // Only writes to logcat; the real SDK sends the event to AppsFlyer.
        Log.i("AppsFlyer", "event " + eventName + " values " + eventValues + " user " + customerUserId);
    }
}
