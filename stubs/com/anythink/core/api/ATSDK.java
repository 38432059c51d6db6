// Stand-in for TopOn's ad SDK (see README).
package com.anythink.core.api;

import android.content.Context;
import android.text.TextUtils;

public class ATSDK {
    private static boolean initialised;

    /** TopOn starts only with both an app id and a key. */
    public static void init(Context context, String appId, String appKey) {
        initialised = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
    }

    public static boolean isInit() {
        return initialised;
    }
}
