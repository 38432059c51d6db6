// Stand-in for TopOn's ad SDK (see README).
package com.anythink.interstitial.api;

import com.anythink.core.api.AdError;

public interface ATInterstitialListener {
    void onInterstitialAdLoaded();
    void onInterstitialAdLoadFail(AdError error);
    void onInterstitialAdShow();
    void onInterstitialAdClose();
    void onInterstitialAdVideoError(AdError error);
}
