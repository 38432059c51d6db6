/*
 * Declares the four listener types through which rewarded, interstitial, banner and native ad
 * events reach the game. TopOnSDK translates its network's callbacks into them, and
 * CallbackUtil.AdCallback extends all four so that one object receives every event.
 */
package com.selvatia.framework;

public class SwordCallback {
    public interface RewardedVideoListener {
        void onRewardedVideoAdOpened();
        void onRewardedVideoAdClosed();
        /**
         * TopOnSDK fires this with true when a rewarded ad finishes loading and with false when
         * loading fails, without saying which placement.
         */
        void onRewardedVideoAvailabilityChanged(boolean availability);
        void onRewardedVideoAdStarted();
        void onRewardedVideoAdEnded();
        /**
         * TopOnSDK passes a placement whose only set field is the name, which holds the placement
         * id.
         */
        void onRewardedVideoAdRewarded(SwordPlacement placement);
        void onRewardedVideoAdShowFailed(String message);
        void onRewardedVideoAdClicked(SwordPlacement placement);
    }

    public interface InterstitialListener {
        void onInterstitialAdReady();
        void onInterstitialAdLoadFailed(String message);
        void onInterstitialAdOpened();
        void onInterstitialAdClosed();
        void onInterstitialAdShowSucceeded();
        void onInterstitialAdShowFailed(String message);
        void onInterstitialAdClicked();
    }

    public interface BannerListener {
        void onBannerAdLoaded();
        void onBannerAdLoadFailed(String message);
        void onBannerAdClicked();
        void onBannerAdScreenPresented();
        void onBannerAdScreenDismissed();
        void onBannerAdLeftApplication();
    }

    public interface NativeAdListener {
        void onNativeAdLoaded(String nativeAdId);
        void onNativeAdLoadFailed(String nativeAdId, String message);
        void onNativeAdShown(String nativeAdId);
        void onNativeAdClicked(String nativeAdId);
    }
}
