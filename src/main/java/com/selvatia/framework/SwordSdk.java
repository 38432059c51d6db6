/*
 * Gives the app a single entry point for ads, with the provider fixed by the channel string stored
 * in init. Each method compares adChannel and passes the call to the matching provider singleton,
 * fetching it with the current Activity every time; IronsourceSDK.getInstance also swaps in that
 * Activity. The channel is read on every call, so init must come first; until then adChannel is
 * null, and every method that checks it does nothing or returns false. The IronSource-only queries
 * near the end skip the channel check and always go to IronsourceSDK.
 */
package com.selvatia.framework;

import android.app.Activity;

import com.selvatia.framework.topon.TopOnSDK;

import java.util.Map;

/**
 * Routes ad calls to a provider chosen by the channel string given to init. "is" goes to
 * IronsourceSDK and "topon" to TopOnSDK; any other channel is a no-op or returns false.
 */
public class SwordSdk {
    public static final String NATIVE_AD_WIDTH = "NATIVE_AD_WIDTH";
    public static final String NATIVE_AD_HEIGHT = "NATIVE_AD_HEIGHT";
    /**
     * Channel value for TopOn; the IronSource channel "is" is written inline in each check.
     */
    public static final String AD_TYPE_TOPON = "topon";

    private static SwordSdk adSdk = null;
    private Activity activity;
    /**
     * Set by init and null until then. Every routing decision in this class reads it.
     */
    private String adChannel;

    private SwordSdk(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only the first call creates the instance; each call hands it the Activity passed.
     */
    public static SwordSdk getInstance(Activity activity) {
        // Double-checked creation: the inner test stops two threads that both saw null from each
        // creating an instance.
        if (adSdk == null) {
            synchronized (SwordSdk.class) {
                if (adSdk == null) {
                    adSdk = new SwordSdk(activity);
                }
            }
        }
        adSdk.activity = activity;
        return adSdk;
    }

    /**
     * Stores the channel even when it matches neither provider, so an unknown channel makes every
     * later routed call a no-op.
     */
    public void init(String adChannel, SwordParams swordParams) {
        this.adChannel = adChannel;
        if ("is".equals(adChannel)) {
            IronsourceSDK.getInstance(activity).init(swordParams);
        } else if (AD_TYPE_TOPON.equals(this.adChannel)) {
            TopOnSDK.getInstance(activity).init(swordParams);
        }
    }

    /**
     * Only the TopOn channel does anything here; no IronSource call exists for this step.
     */
    public void advanceRewarded(String rewardId) {
        if (AD_TYPE_TOPON.equals(adChannel)) {
            TopOnSDK.getInstance(activity).advanceRewarded(rewardId);
        }
    }

    public boolean isRewardedVideoAvailable() {
        // Passes "" as the id; the IronSource branch ignores the id in any case.
        return isRewardedVideoAvailable("");
    }

    public boolean isRewardedVideoAvailable(String rewardId) {
        if ("is".equals(adChannel)) {
            // For "is" the id is not used; IronSource reports availability for rewarded video as a
            // whole.
            return IronsourceSDK.getInstance(activity).isRewardedVideoAvailable();
        } else if (AD_TYPE_TOPON.equals(adChannel)) {
            return TopOnSDK.getInstance(activity).isRewardedVideoAvailable(rewardId);
        }
        return false;
    }

    public void advanceInterstitial(String interstitialId) {
        if (AD_TYPE_TOPON.equals(adChannel)) {
            TopOnSDK.getInstance(activity).advanceInterstitial(interstitialId);
        }
    }

    /**
     * Returns true for both known channels without asking either provider, and false for any other
     * channel.
     */
    public boolean isInterstitialAvailable(String interstitialId) {
        if ("is".equals(adChannel)) {
            return true;
        } else if (AD_TYPE_TOPON.equals(adChannel)) {
            return true;
        }
        return false;
    }

    /**
     * For "is" this shows a rewarded video right away, through IronsourceSDK.loadRewarded.
     */
    public void loadRewarded(String placementName) {
        if ("is".equals(adChannel)) {
            IronsourceSDK.getInstance(activity).loadRewarded(placementName);
        } else if (AD_TYPE_TOPON.equals(adChannel)) {
            TopOnSDK.getInstance(activity).loadRewarded(placementName);
        }
    }

    /**
     * For "is" the interstitial shows itself once IronSource reports it ready, so no separate show
     * call exists here.
     */
    public void loadInterstitial(String interstitialPlacementName) {
        if ("is".equals(adChannel)) {
            IronsourceSDK.getInstance(activity).loadInterstitial(interstitialPlacementName);
        } else if (AD_TYPE_TOPON.equals(adChannel)) {
            TopOnSDK.getInstance(activity).loadInterstitial(interstitialPlacementName);
        }
    }

    public void loadBanner(String placementName) {
        if ("is".equals(adChannel)) {
            IronsourceSDK.getInstance(activity).loadBanner(placementName);
        } else if (AD_TYPE_TOPON.equals(adChannel)) {
            TopOnSDK.getInstance(activity).loadBanner(placementName);
        }
    }

    /**
     * Goes to whichever provider created the banner, judged only by the current channel.
     */
    public void destroyBanner() {
        if ("is".equals(adChannel)) {
            IronsourceSDK.getInstance(activity).destroyBanner();
        } else if (AD_TYPE_TOPON.equals(adChannel)) {
            TopOnSDK.getInstance(activity).destroyBanner();
        }
    }

    /**
     * Only IronSource receives resume and pause; the TopOn branches here and in onPause are empty.
     */
    public void onResume() {
        if ("is".equals(adChannel)) {
            IronsourceSDK.getInstance(activity).onResume();
        } else if (AD_TYPE_TOPON.equals(adChannel)) {

        }
    }

    public void onPause() {
        if ("is".equals(adChannel)) {
            IronsourceSDK.getInstance(activity).onPause();
        } else if (AD_TYPE_TOPON.equals(adChannel)) {

        }
    }

    /**
     * Must follow init, because the channel is checked here. The native ad listener goes only to
     * TopOnSDK, since IronsourceSDK has no native ads.
     */
    public void initListeners(SwordCallback.RewardedVideoListener rewardedVideoListener, SwordCallback.InterstitialListener interstitialListener, SwordCallback.BannerListener bannerListener, SwordCallback.NativeAdListener nativeAdListener) {
        if ("is".equals(adChannel)) {
            IronsourceSDK.getInstance(activity).setListeners(rewardedVideoListener, interstitialListener, bannerListener);
        } else if (AD_TYPE_TOPON.equals(adChannel)) {
            TopOnSDK.getInstance(activity).setListeners(rewardedVideoListener, interstitialListener, bannerListener, nativeAdListener);
        }
    }

    /**
     * No channel check, so this and the queries below ask IronSource even when the channel is
     * "topon".
     */
    public boolean isOfferwallAvailable() {
        return IronsourceSDK.getInstance(activity).isOfferwallAvailable();
    }

    public boolean isRewardedVideoPlacementCapped(String placementName) {
        return IronsourceSDK.getInstance(activity).isRewardedVideoPlacementCapped(placementName);
    }

    public boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return IronsourceSDK.getInstance(activity).isISDemandOnlyRewardedVideoAvailable(instanceId);
    }

    public boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return IronsourceSDK.getInstance(activity).isISDemandOnlyInterstitialReady(instanceId);
    }

    public boolean isInterstitialPlacementCapped(String placementName) {
        return IronsourceSDK.getInstance(activity).isInterstitialPlacementCapped(placementName);
    }

    public boolean isBannerPlacementCapped(String placementName) {
        return IronsourceSDK.getInstance(activity).isBannerPlacementCapped(placementName);
    }

    public boolean isInterstitialReady() {
        return IronsourceSDK.getInstance(activity).isInterstitialReady();
    }

    /**
     * Native ads are routed only to TopOnSDK; the "is" branch does nothing.
     */
    public void advanceNativeAd(String nativeAdId, Map<String, Object> localExtra) {
        if ("is".equals(adChannel)) {

        } else if (AD_TYPE_TOPON.equals(adChannel)) {
            TopOnSDK.getInstance(activity).advanceNativeAd(nativeAdId, localExtra);
        }
    }

    public void destroyNativeAd(String nativeAdId) {
        if ("is".equals(adChannel)) {

        } else if (AD_TYPE_TOPON.equals(adChannel)) {
            TopOnSDK.getInstance(activity).destroyNativeAd(nativeAdId);
        }
    }

    public void showNativeAd(String nativeAdId) {
        if ("is".equals(adChannel)) {

        } else if (AD_TYPE_TOPON.equals(adChannel)) {
            TopOnSDK.getInstance(activity).showNativeAd(nativeAdId);
        }
    }

    /**
     * For "topon" this returns true without asking TopOnSDK; "is" and any other channel give
     * false.
     */
    public boolean isNativeAdAvailable(String nativeAdId) {
        if ("is".equals(adChannel)) {
            return false;
        } else if (AD_TYPE_TOPON.equals(adChannel)) {
            return true;
        }
        return false;
    }


}
