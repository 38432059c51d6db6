// Stand-in for the Branch SDK (see README).
package io.branch.referral.util;

import android.content.Context;
import android.util.Log;

import io.branch.referral.Branch;

import java.util.LinkedHashMap;
import java.util.Map;

public class BranchEvent {
    private final String eventName;
    private final Map<String, String> customData = new LinkedHashMap<>();

    public BranchEvent(String eventName) {
        this.eventName = eventName;
    }

    public BranchEvent addCustomDataProperty(String key, String value) {
        customData.put(key, value);
        return this;
    }

    public boolean logEvent(Context context) {
        // Only logs to logcat and always returns true; nothing goes to Branch.
        Log.i("BranchSDK", "event " + eventName + " data " + customData + " user " + Branch.getAutoInstance(context).getIdentity());
        return true;
    }
}
