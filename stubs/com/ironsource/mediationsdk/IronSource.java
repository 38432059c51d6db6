// Stand-in for IronSource's ad SDK (see README).
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.EnumSet;
import java.util.Set;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, BANNER }

    private static final Set<AD_UNIT> initialised = EnumSet.noneOf(AD_UNIT.class);
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;

    /**
     * Like setUserId, onResume and onPause, this does nothing here, while the real SDK acts on it.
     */
    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    /** No advertising id can be had on this machine. */
    public static String getAdvertiserId(Context context) {
        return null;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setUserId(String id) {
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        for (AD_UNIT adUnit : adUnits) {
            initialised.add(adUnit);
            // Each listed unit counts as ready at once, and rewarded video availability is
            // reported synchronously, unlike the real SDK, which loads ads in the background.
            if (adUnit == AD_UNIT.REWARDED_VIDEO && rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
            }
        }
    }

    public static boolean isRewardedVideoAvailable() {
        return initialised.contains(AD_UNIT.REWARDED_VIDEO);
    }

    public static void showRewardedVideo() {
        showRewardedVideo("DefaultRewardedVideo");
    }

    public static void showRewardedVideo(String placementName) {
        if (!isRewardedVideoAvailable()) {
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAdShowFailed(notInitialised(AD_UNIT.REWARDED_VIDEO));
            }
            return;
        }
        // Playback is simulated synchronously with a fixed reward named Reward, amount 1,
        // placement id 0; the real SDK plays a video and takes the reward from the placement's
        // configuration.
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onRewardedVideoAdStarted();
        rewardedVideoListener.onRewardedVideoAdEnded();
        rewardedVideoListener.onRewardedVideoAdRewarded(new Placement(0, placementName, "Reward", 1));
        rewardedVideoListener.onRewardedVideoAdClosed();
    }

    public static void loadInterstitial() {
        if (!initialised.contains(AD_UNIT.INTERSTITIAL)) {
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdLoadFailed(notInitialised(AD_UNIT.INTERSTITIAL));
            }
            return;
        }
        interstitialReady = true;
        interstitialListener.onInterstitialAdReady();
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        showInterstitial("DefaultInterstitial");
    }

    /** Shows the interstitial that is ready, once. */
    public static void showInterstitial(String placementName) {
        interstitialReady = false;
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
        interstitialListener.onInterstitialAdClosed();
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        if (initialised.contains(AD_UNIT.BANNER)) {
            banner.bannerListener.onBannerAdLoaded();
        } else {
            banner.bannerListener.onBannerAdLoadFailed(notInitialised(AD_UNIT.BANNER));
        }
    }

    /** A stand-in banner holds nothing to free. */
    public static void destroyBanner(IronSourceBannerLayout banner) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    /** Nothing is capped; no demand-only instance or offerwall here. */
    public static boolean isOfferwallAvailable() {
        return false;
    }

    public static boolean isRewardedVideoPlacementCapped(String placementName) {
        return false;
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return false;
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return false;
    }

    public static boolean isInterstitialPlacementCapped(String placementName) {
        return false;
    }

    public static boolean isBannerPlacementCapped(String placementName) {
        return false;
    }

    private static IronSourceError notInitialised(AD_UNIT adUnit) {
        return new IronSourceError(adUnit + " is not initialised");
    }
}
