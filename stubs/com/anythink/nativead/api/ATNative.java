// Stand-in for TopOn's ad SDK (see README).
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.Map;

public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    /** The stand-in's ads fit any size, so the size extras change nothing. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        if (!ATSDK.isInit()) {
            listener.onNativeAdLoadFail(new AdError("TopOn SDK is not initialised"));
            return;
        }
        nativeAd = new NativeAd(context, new CustomNativeAd("Native ad " + placementId, "Served for " + placementId, "Install"));
        listener.onNativeAdLoaded();
    }

    /** Hands the loaded ad out once, else null. */
    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }
}
