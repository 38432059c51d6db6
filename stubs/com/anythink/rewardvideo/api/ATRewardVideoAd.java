// Stand-in for TopOn's ad SDK (see README).
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

/**
 * Unlike TopOn's SDK, nothing is fetched or shown: load succeeds at once when the SDK is
 * initialised, and show calls the playback callbacks synchronously.
 */
public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (!ATSDK.isInit()) {
            listener.onRewardedVideoAdFailed(new AdError("TopOn SDK is not initialised"));
            return;
        }
        ready = true;
        listener.onRewardedVideoAdLoaded();
    }

    public boolean isAdReady() {
        return ready;
    }

    /** A loaded video plays once; one not loaded fails. */
    public void show(Activity activity) {
        if (!ready) {
            listener.onRewardedVideoAdPlayFailed(new AdError("No rewarded video loaded for " + placementId));
            return;
        }
        ready = false;
        listener.onRewardedVideoAdPlayStart();
        listener.onRewardedVideoAdPlayEnd();
        listener.onReward();
        listener.onRewardedVideoAdClosed();
    }
}
