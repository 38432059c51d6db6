// Stand-in for TopOn's ad SDK (see README).
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    /** Every placement gets the same plain banner here. */
    public void setPlacementId(String placementId) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back before returning here; TopOn's SDK loads from the network and calls back later.
     */
    public void loadAd() {
        if (!ATSDK.isInit()) {
            listener.onBannerFailed(new AdError("TopOn SDK is not initialised"));
            return;
        }
        setBackgroundColor(Color.DKGRAY);
        listener.onBannerLoaded();
    }

    public void destroy() {
        listener = null;
    }
}
