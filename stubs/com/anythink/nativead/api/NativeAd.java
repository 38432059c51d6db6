// Stand-in for TopOn's ad SDK (see README).
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

public class NativeAd {
    private final Context context;
    private final CustomNativeAd customNativeAd;
    private ATNativeEventListener listener;

    NativeAd(Context context, CustomNativeAd customNativeAd) {
        this.context = context;
        this.customNativeAd = customNativeAd;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer<CustomNativeAd> renderer) {
        View adView = renderer.createView(context, 0);
        renderer.renderAdView(adView, customNativeAd);
        view.removeAllViews();
        view.addView(adView);
    }

    /** The ad counts as seen once prepared; the click views report clicks. */
    public void prepare(ATNativeAdView view, List<View> clickViews) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> listener.onAdClicked());
        }
        // TopOn's SDK instead reports the impression when the ad view is shown on screen.
        listener.onAdImpressed();
    }

    public void destroy() {
        listener = null;
    }
}
