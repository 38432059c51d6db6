/*
 * Adapts TopOn's ad objects to the SwordCallback listener types. Every TopOn callback is logged
 * through Utils.debugInfo and then forwarded to the matching listener. A single process-wide
 * instance is shared, and getInstance swaps in the latest Activity, which later shows and new
 * views use. Showing a placement that has not loaded yet records it in a pending set, starts a
 * load, and shows it from the load callback; a failed load drops it from that set. Banners and
 * native ads go into the container taken from SwordParams, so init must run before them.
 */
package com.selvatia.framework.topon;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.selvatia.framework.SwordCallback;
import com.selvatia.framework.SwordParams;
import com.selvatia.framework.SwordPlacement;
import com.selvatia.framework.Utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Wraps TopOn's ads, one per placement id; setListeners must run before any ad event. */
public class TopOnSDK {
    /**
     * Created lazily on the first getInstance call and never reset, so loaded ads and pending
     * shows survive across Activities.
     */
    private static TopOnSDK adSdk = null;
    /**
     * Replaced on every getInstance call. Ad objects keep the Activity they were created with,
     * while shows and new views use the current one.
     */
    private Activity activity;
    private FrameLayout mBannerParentLayout;
    /**
     * Null when no banner is loaded and after destroyBanner.
     */
    private ATBannerView bannerView;
    /**
     * Keyed by placement id. Rewarded and interstitial entries are created once and reused, while
     * native entries are replaced on every advanceNativeAd call.
     */
    private final Map<String, ATRewardVideoAd> rewardedAds = new HashMap<>();
    private final Map<String, ATInterstitial> interstitials = new HashMap<>();
    private final Map<String, ATNative> nativeAds = new HashMap<>();
    /**
     * Holds the native views currently in the container, keyed by placement id, so destroyNativeAd
     * can find and remove them.
     */
    private final Map<String, ATNativeAdView> nativeAdViews = new HashMap<>();
    // Placements shown before their ad loaded, to show once it loads.
    private final Set<String> interstitialsToShow = new HashSet<>();
    /**
     * Plays the same role for native ads: showNativeAd fills it and the native load callbacks
     * clear it.
     */
    private final Set<String> nativeAdsToShow = new HashSet<>();

    private SwordCallback.RewardedVideoListener rewardedVideoListener;
    private SwordCallback.InterstitialListener interstitialListener;
    private SwordCallback.BannerListener bannerListener;
    private SwordCallback.NativeAdListener nativeAdListener;

    private TopOnSDK(Activity activity) {
        this.activity = activity;
    }

    /**
     * Creation is synchronized on the class. The activity assignment after it runs on every call,
     * so the newest caller's Activity wins.
     */
    public static TopOnSDK getInstance(Activity activity) {
        if (adSdk == null) {
            synchronized (TopOnSDK.class) {
                if (adSdk == null) {
                    adSdk = new TopOnSDK(activity);
                }
            }
        }
        adSdk.activity = activity;
        return adSdk;
    }

    /**
     * Must run before loadBanner or showNativeAd, because both add views to the container kept
     * here.
     */
    public void init(SwordParams swordParams) {
        mBannerParentLayout = swordParams.getBannerAdParentLayout();
        ATSDK.init(activity, swordParams.getAppId(), swordParams.getAppKey());
    }

    public void setListeners(SwordCallback.RewardedVideoListener rewardedVideoListener, SwordCallback.InterstitialListener interstitialListener, SwordCallback.BannerListener bannerListener, SwordCallback.NativeAdListener nativeAdListener) {
        this.rewardedVideoListener = rewardedVideoListener;
        this.interstitialListener = interstitialListener;
        this.bannerListener = bannerListener;
        this.nativeAdListener = nativeAdListener;
    }

    private ATRewardVideoAd rewardedAd(String placementId) {
        // computeIfAbsent builds the ad and its listener only on the first request for a placement
        // id. Later calls return the same object, so the listener is attached once.
        return rewardedAds.computeIfAbsent(placementId, id -> {
            ATRewardVideoAd ad = new ATRewardVideoAd(activity, placementId);
            ad.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    Utils.debugInfo(activity, "onRewardedVideoAdLoaded");
                    rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
                }

                @Override
                public void onRewardedVideoAdFailed(AdError error) {
                    Utils.debugInfo(activity, "onRewardedVideoAdFailed : " + error.getDesc());
                    rewardedVideoListener.onRewardedVideoAvailabilityChanged(false);
                }

                @Override
                public void onRewardedVideoAdPlayStart() {
                    Utils.debugInfo(activity, "onRewardedVideoAdPlayStart");
                    // TopOn's single play-start event counts as both opening and starting, so the
                    // game receives onRewardedVideoAdOpened and then onRewardedVideoAdStarted.
                    rewardedVideoListener.onRewardedVideoAdOpened();
                    rewardedVideoListener.onRewardedVideoAdStarted();
                }

                @Override
                public void onRewardedVideoAdPlayEnd() {
                    Utils.debugInfo(activity, "onRewardedVideoAdPlayEnd");
                    rewardedVideoListener.onRewardedVideoAdEnded();
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError error) {
                    Utils.debugInfo(activity, "onRewardedVideoAdPlayFailed : " + error.getDesc());
                    rewardedVideoListener.onRewardedVideoAdShowFailed(error.getDesc());
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    Utils.debugInfo(activity, "onRewardedVideoAdClosed");
                    rewardedVideoListener.onRewardedVideoAdClosed();
                }

                @Override
                public void onReward() {
                    Utils.debugInfo(activity, "onReward");
                    // The placement id goes into the name, and the id, amount and reward name
                    // fields stay at their defaults.
                    SwordPlacement swordPlacement = new SwordPlacement();
                    swordPlacement.setPlacementName(placementId);
                    rewardedVideoListener.onRewardedVideoAdRewarded(swordPlacement);
                }
            });
            return ad;
        });
    }

    public void advanceRewarded(String placementId) {
        // Creates the ad object on first use and asks TopOn to load it. The outcome arrives as
        // onRewardedVideoAvailabilityChanged.
        rewardedAd(placementId).load();
    }

    public boolean isRewardedVideoAvailable(String placementId) {
        // Uses get rather than rewardedAd, so asking about a placement that was never loaded
        // returns false without creating an ad object.
        ATRewardVideoAd ad = rewardedAds.get(placementId);
        return ad != null && ad.isAdReady();
    }

    public void loadRewarded(String placementId) {
        // Shows the ad directly, with no readiness check and, unlike interstitials, no queued
        // show.
        rewardedAd(placementId).show(activity);
    }

    private ATInterstitial interstitial(String placementId) {
        return interstitials.computeIfAbsent(placementId, id -> {
            ATInterstitial interstitial = new ATInterstitial(activity, placementId);
            interstitial.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    Utils.debugInfo(activity, "onInterstitialAdLoaded");
                    interstitialListener.onInterstitialAdReady();
                    // remove returns true only if a show was pending, so the queued show happens
                    // once and a later plain load does not show the ad.
                    if (interstitialsToShow.remove(placementId)) {
                        interstitial.show(activity);
                    }
                }

                @Override
                public void onInterstitialAdLoadFail(AdError error) {
                    Utils.debugInfo(activity, "onInterstitialAdLoadFail : " + error.getDesc());
                    // Dropping the pending show means a later successful advanceInterstitial will
                    // not pop the ad up.
                    interstitialsToShow.remove(placementId);
                    interstitialListener.onInterstitialAdLoadFailed(error.getDesc());
                }

                @Override
                public void onInterstitialAdShow() {
                    Utils.debugInfo(activity, "onInterstitialAdShow");
                    interstitialListener.onInterstitialAdOpened();
                    interstitialListener.onInterstitialAdShowSucceeded();
                }

                @Override
                public void onInterstitialAdClose() {
                    Utils.debugInfo(activity, "onInterstitialAdClose");
                    interstitialListener.onInterstitialAdClosed();
                }

                @Override
                public void onInterstitialAdVideoError(AdError error) {
                    Utils.debugInfo(activity, "onInterstitialAdVideoError : " + error.getDesc());
                    interstitialListener.onInterstitialAdShowFailed(error.getDesc());
                }
            });
            return interstitial;
        });
    }

    public void advanceInterstitial(String placementId) {
        // Preloads without showing. A show queued by loadInterstitial for the same id still fires
        // when this load completes.
        interstitial(placementId).load();
    }

    /** Shows a loaded interstitial; one not loaded yet is loaded and shown once it loads. */
    public void loadInterstitial(String placementId) {
        // For example, two calls before the ad loads add the id to the set once and call load
        // twice. The ad is shown once, on the first load callback, because the second remove finds
        // nothing.
        ATInterstitial ad = interstitial(placementId);
        if (ad.isAdReady()) {
            ad.show(activity);
        } else {
            interstitialsToShow.add(placementId);
            ad.load();
        }
    }

    public void loadBanner(String placementId) {
        // Tears down any previous banner first, so only one banner view sits in the container.
        destroyBanner();
        bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(placementId);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                // The container, hidden when created, is shown only once a banner has actually
                // loaded. A failed load leaves its visibility unchanged.
                mBannerParentLayout.setVisibility(View.VISIBLE);
                Utils.debugInfo(activity, "onBannerLoaded");
                bannerListener.onBannerAdLoaded();
            }

            @Override
            public void onBannerFailed(AdError error) {
                Utils.debugInfo(activity, "onBannerFailed : " + error.getDesc());
                bannerListener.onBannerAdLoadFailed(error.getDesc());
            }
        });
        // Index 0 places the banner under any native ad views, which are appended and so drawn on
        // top.
        mBannerParentLayout.addView(bannerView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        bannerView.loadAd();
    }

    public void destroyBanner() {
        if (bannerView != null) {
            bannerView.destroy();
            // This only removes the banner; the container's visibility is left as it was.
            mBannerParentLayout.removeView(bannerView);
            bannerView = null;
        }
    }

    public void advanceNativeAd(String nativeAdId, Map<String, Object> localExtra) {
        // Each call makes a new ATNative and replaces the map entry, so an earlier request for the
        // same id can no longer be reached through nativeAds.
        ATNative atNative = new ATNative(activity, nativeAdId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Utils.debugInfo(activity, "onNativeAdLoaded : " + nativeAdId);
                nativeAdListener.onNativeAdLoaded(nativeAdId);
                // Shows the ad if showNativeAd asked for it before it loaded; remove makes this
                // happen only once.
                if (nativeAdsToShow.remove(nativeAdId)) {
                    showNativeAd(nativeAdId);
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError error) {
                Utils.debugInfo(activity, "onNativeAdLoadFail : " + error.getDesc());
                nativeAdsToShow.remove(nativeAdId);
                nativeAdListener.onNativeAdLoadFailed(nativeAdId, error.getDesc());
            }
        });
        // The extras, such as the width and height from SDK.advanceNativeAd, are set before the
        // request is made.
        atNative.setLocalExtra(localExtra);
        nativeAds.put(nativeAdId, atNative);
        atNative.makeAdRequest();
    }

    /** Renders the ad into the banner parent; one not loaded is requested and shown once it loads. */
    public void showNativeAd(String nativeAdId) {
        ATNative atNative = nativeAds.get(nativeAdId);
        NativeAd nativeAd = atNative == null ? null : atNative.getNativeAd();
        // Either no request was made for this id or the request has not produced an ad yet. Both
        // cases queue a show and send a request with empty extras.
        if (nativeAd == null) {
            nativeAdsToShow.add(nativeAdId);
            advanceNativeAd(nativeAdId, new HashMap<>());
            return;
        }
        // Removes any view already shown for this id before adding the new one, so one id never
        // has two views in the container.
        destroyNativeAd(nativeAdId);
        ATNativeAdView adView = new ATNativeAdView(activity);
        // The tag stores the NativeAd, so destroyNativeAd can destroy it from the view alone.
        adView.setTag(nativeAd);
        NativeAdRender render = new NativeAdRender(activity);
        nativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed() {
                Utils.debugInfo(activity, "onAdImpressed : " + nativeAdId);
                nativeAdListener.onNativeAdShown(nativeAdId);
            }

            @Override
            public void onAdClicked() {
                Utils.debugInfo(activity, "onAdClicked : " + nativeAdId);
                nativeAdListener.onNativeAdClicked(nativeAdId);
            }
        });
        nativeAd.renderAdView(adView, render);
        mBannerParentLayout.addView(adView);
        // The container is made visible here as well, since it is still hidden if no banner has
        // loaded.
        mBannerParentLayout.setVisibility(View.VISIBLE);
        nativeAdViews.put(nativeAdId, adView);
        nativeAd.prepare(adView, render.getClickView());
    }

    public void destroyNativeAd(String nativeAdId) {
        // remove also clears the entry, so a second call for the same id does nothing. The
        // ATNative stays in nativeAds.
        ATNativeAdView adView = nativeAdViews.remove(nativeAdId);
        if (adView != null) {
            ((NativeAd) adView.getTag()).destroy();
            mBannerParentLayout.removeView(adView);
        }
    }
}
