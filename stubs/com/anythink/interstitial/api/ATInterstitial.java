// Stand-in for TopOn's ad SDK (see README).
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Ready at once in this stub; TopOn's SDK fetches the ad from the network and reports later.
     */
    public void load() {
        if (!ATSDK.isInit()) {
            listener.onInterstitialAdLoadFail(new AdError("TopOn SDK is not initialised"));
            return;
        }
        ready = true;
        listener.onInterstitialAdLoaded();
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            listener.onInterstitialAdVideoError(new AdError("No interstitial loaded for " + placementId));
            return;
        }
        ready = false;
        listener.onInterstitialAdShow();
        listener.onInterstitialAdClose();
    }
}
