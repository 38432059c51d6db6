// Stand-in for the Branch SDK (see README).
package io.branch.referral;

import android.content.Context;

public class Branch {
    private static Branch instance;
    private String identity;

    public static Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public void setIdentity(String userId) {
        // Only stored locally; nothing reaches Branch.
        identity = userId;
    }

    public String getIdentity() {
        return identity;
    }
}
