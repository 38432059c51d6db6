/*
 * Declares the ad operations a game calls through one Activity: it sets up ads from a JSON config
 * string, then loads, checks and shows banner, interstitial, rewarded video and native ads, and
 * checks the offerwall. Most methods take a position string. Boolean availability, readiness and
 * capping checks let callers test a placement before they show it.
 */
package com.obtavel.framework.common;

import android.app.Activity;

import org.json.JSONObject;

public interface GameAds {
    // init
    void initAdConfig(Activity context, String configJson);
    // banner
    void loadBanner(String position);
    /**
     * Same as the one-argument load, but it also passes banner size details as a JSONObject.
     */
    void loadBanner(String position, JSONObject sizeJson);
    void destroyBanner();
    boolean isBannerPlacementCapped(String position);
    // Interstitial
    boolean isInterstitialAvailable(String position);
    boolean isInterstitialPlacementCapped(String position);
    void showInterstitial(String position);
    boolean isInterstitialReady();
    void advanceInterstitial(String position);
    // Rewarded
    boolean isISDemandOnlyRewardedVideoAvailable(String instanceId);
    boolean isISDemandOnlyInterstitialReady(String instanceId);
    @Deprecated
    boolean isRewardedVideoAvailable();
    boolean isRewardedVideoAvailable(String position);
    void showRewardedVideo(String position);
    void advanceRewarded(String position);
    boolean isRewardedVideoPlacementCapped(String position);
    // native ad
    boolean isNativeAdAvailable(String position);
    void advanceNativeAd(String position, JSONObject sizeJson);
    void showNativeAd(String position);
    void destroyNativeAd(String position);
    // offer wall
    boolean isOfferwallAvailable();
}
