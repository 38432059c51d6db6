/*
 * Wraps the static IronSource mediation API in one shared instance that holds the Activity, the
 * banner's parent layout and three SwordCallback listeners. init takes the banner parent from
 * SwordParams. It then fetches the advertiser id on a background thread and, back on the main
 * thread, registers the rewarded and interstitial wrappers, sets the user id and initialises all
 * three ad units. IronSource events arrive in the private listener objects, which log through
 * Utils.debugInfo and pass the event on to the SwordCallback listeners, turning errors into
 * message strings and placements into SwordPlacement. setListeners must run before events arrive,
 * because each passing-on call goes straight to the stored listener.
 */
package com.selvatia.framework;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronsourceSDK {
    /**
     * The one shared instance, created by getInstance. Being static, it lives past any single
     * Activity and keeps a reference to the last Activity passed.
     */
    private static IronsourceSDK adSdk = null;
    private Activity activity;
    /**
     * Parent view that receives the banner. init sets it from SwordParams, so loadBanner depends
     * on init having run.
     */
    private FrameLayout mBannerParentLayout;
    /**
     * The banner from the latest loadBanner; destroyBanner destroys and removes this one.
     */
    private IronSourceBannerLayout ironSourceBannerLayout;
    /**
     * Stored by loadInterstitial and read later in onInterstitialAdReady, because the interstitial
     * is shown from that callback, not from the load call.
     */
    private String interstitialPlacementName;

    /**
     * Target listeners set by setListeners. IronSource events reach them only through
     * mRewardedVideoListener, mInterstitialListener and the banner listener attached in
     * loadBanner.
     */
    private SwordCallback.RewardedVideoListener rewardedVideoListener;
    private SwordCallback.InterstitialListener interstitialListener;
    private SwordCallback.BannerListener bannerListener;

    /**
     * Replaces all three listeners at once, so a null argument clears that listener.
     */
    public void setListeners(SwordCallback.RewardedVideoListener rewardedVideoListener, SwordCallback.InterstitialListener interstitialListener, SwordCallback.BannerListener bannerListener){
        this.rewardedVideoListener = rewardedVideoListener;
        this.interstitialListener = interstitialListener;
        this.bannerListener = bannerListener;
    }

    /**
     * Private, so getInstance is the only way to create the instance.
     */
    private IronsourceSDK(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only the first call creates the instance; each call hands it the Activity passed, which
     * the IronSource calls then use.
     */
    public static IronsourceSDK getInstance(Activity activity) {
        // Double-checked creation: the outer test avoids locking once the instance exists, and the
        // inner test stops two threads that both saw null from each creating one.
        if (adSdk == null) {
            synchronized (IronsourceSDK.class) {
                if (adSdk == null) {
                    adSdk = new IronsourceSDK(activity);
                }
            }
        }
        adSdk.activity = activity;
        return adSdk;
    }

    /**
     * Must run before loadBanner, since it stores the banner parent that loadBanner adds views to.
     */
    public void init(SwordParams swordParams) {
        mBannerParentLayout = swordParams.getBannerAdParentLayout();
        IronSource.shouldTrackNetworkState(activity, true);
        // Fetching the advertiser id runs in doInBackground, off the main thread. onPostExecute
        // then runs on the main thread, so all the setup below happens there and only after the id
        // is known.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(activity);
            }

            @Override
            protected void onPostExecute(String advertisingId) {
                // Falls back to the device id from SwordParams when the advertiser id is null or
                // empty; for example, an advertiser id of "" gives getDeviceId() as the user id.
                String userId = TextUtils.isEmpty(advertisingId) ? swordParams.getDeviceId() : advertisingId;
                // The wrappers and the user id are set before the init calls, so initialisation
                // starts with them in place.
                IronSource.setRewardedVideoListener(mRewardedVideoListener);
                IronSource.setInterstitialListener(mInterstitialListener);
                // Turns on client-side callbacks in the Supersonic adapter config.
                SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
                IronSource.setUserId(userId);
                // Each ad unit is initialised by its own call with the same app key. The banner
                // unit gets no listener here; its listener is attached to each layout in
                // loadBanner.
                IronSource.init(activity, swordParams.getAppKey(), IronSource.AD_UNIT.REWARDED_VIDEO);
                IronSource.init(activity, swordParams.getAppKey(), IronSource.AD_UNIT.INTERSTITIAL);
                IronSource.init(activity, swordParams.getAppKey(), IronSource.AD_UNIT.BANNER);
            }
        }.execute();
    }

    /**
     * Shows a rewarded video at once rather than loading one. A non-empty name selects that
     * placement, while null or "" uses the default placement.
     */
    public void loadRewarded(String placementName) {
        if (placementName != null && !"".equals(placementName)) {
            IronSource.showRewardedVideo(placementName);
        } else {
            IronSource.showRewardedVideo();
        }
    }

    /**
     * Only starts the load. The show happens in onInterstitialAdReady, using the name stored here.
     */
    public void loadInterstitial(String interstitialPlacementName) {
        this.interstitialPlacementName = interstitialPlacementName;
        IronSource.loadInterstitial();
    }

    /**
     * Each call destroys the previous banner and creates a new one. The banner is added at
     * index 0, under any existing children, and fills the parent.
     */
    public void loadBanner(String placementName) {
        if (ironSourceBannerLayout != null) {
            destroyBanner();
        }
        //get banner ad view
        ironSourceBannerLayout = IronSource.createBanner(activity, ISBannerSize.BANNER);

        //the layout that shows the banner, in this case FrameLayout
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mBannerParentLayout.addView(ironSourceBannerLayout, 0, layoutParams);

        if (ironSourceBannerLayout != null) {
            //set the banner listener
            ironSourceBannerLayout.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {

                    //always show the banner after it is loaded
                    mBannerParentLayout.setVisibility(View.VISIBLE);

                    Utils.debugInfo(activity,"onBannerAdLoaded");
                    bannerListener.onBannerAdLoaded();
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {
                    // Only the error message string reaches the SwordCallback listener, not the
                    // IronSourceError.
                    Utils.debugInfo(activity,"onBannerAdLoadFailed : "+error.getErrorMessage());
                    bannerListener.onBannerAdLoadFailed(error.getErrorMessage());
                }

                @Override
                public void onBannerAdClicked() {
                    Utils.debugInfo(activity,"onBannerAdClicked");
                    bannerListener.onBannerAdClicked();
                }

                @Override
                public void onBannerAdScreenPresented() {
                    Utils.debugInfo(activity,"onBannerAdScreenPresented");
                    bannerListener.onBannerAdScreenPresented();
                }

                @Override
                public void onBannerAdScreenDismissed() {
                    Utils.debugInfo(activity,"onBannerAdScreenDismissed");
                    bannerListener.onBannerAdScreenDismissed();
                }

                @Override
                public void onBannerAdLeftApplication() {
                    Utils.debugInfo(activity,"onBannerAdLeftApplication");
                    bannerListener.onBannerAdLeftApplication();
                }
            });
            // Loads into the layout that was just added to the parent, using the given placement
            // name.
            IronSource.loadBanner(ironSourceBannerLayout, placementName);
        } else {
            Utils.debugInfo(activity,"IronSource.createBanner returned null");
        }
    }

    /**
     * Destroys and removes the banner that loadBanner created last.
     */
    public void destroyBanner() {
        IronSource.destroyBanner(ironSourceBannerLayout);
        // The view is removed from the parent only after IronSource has destroyed it.
        if (mBannerParentLayout != null) {
            mBannerParentLayout.removeView(ironSourceBannerLayout);
        }
    }

    /**
     * Lifecycle forwarding: the host Activity is expected to call this from its own onResume, and
     * onPause below from its own onPause.
     */
    public void onResume(){
        IronSource.onResume(activity);
    }

    public void onPause(){
        IronSource.onPause(activity);
    }

    /**
     * Created along with the instance and registered in init. Each callback logs the event, then
     * passes it to rewardedVideoListener.
     */
    private RewardedVideoListener mRewardedVideoListener = new RewardedVideoListener() {
        @Override
        public void onRewardedVideoAdOpened() {
            Utils.debugInfo(activity,"onRewardedVideoAdOpened");
            rewardedVideoListener.onRewardedVideoAdOpened();
        }

        @Override
        public void onRewardedVideoAdClosed() {
            Utils.debugInfo(activity,"onRewardedVideoAdClosed");
            rewardedVideoListener.onRewardedVideoAdClosed();

        }

        @Override
        public void onRewardedVideoAvailabilityChanged(boolean availability) {
            Utils.debugInfo(activity,"onRewardedVideoAvailabilityChanged : " + availability);
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(availability);
        }

        @Override
        public void onRewardedVideoAdStarted() {
            Utils.debugInfo(activity,"onRewardedVideoAdStarted");
            rewardedVideoListener.onRewardedVideoAdStarted();
        }

        @Override
        public void onRewardedVideoAdEnded() {
            Utils.debugInfo(activity,"onRewardedVideoAdEnded");
            rewardedVideoListener.onRewardedVideoAdEnded();

        }

        @Override
        public void onRewardedVideoAdRewarded(Placement placement) {
            Utils.debugInfo(activity,"onRewardedVideoAdRewarded : " + placement.toString());
            // Copies the four Placement fields into a SwordPlacement, so callers see only the
            // SwordCallback types.
            SwordPlacement swordPlacement = new SwordPlacement();
            swordPlacement.setPlacementId(placement.getPlacementId());
            swordPlacement.setPlacementName(placement.getPlacementName());
            swordPlacement.setRewardAmount(placement.getRewardAmount());
            swordPlacement.setRewardName(placement.getRewardName());
            rewardedVideoListener.onRewardedVideoAdRewarded(swordPlacement);
        }

        @Override
        public void onRewardedVideoAdShowFailed(IronSourceError error) {
            Utils.debugInfo(activity,"onRewardedVideoAdShowFailed : " + error.getErrorMessage());
            rewardedVideoListener.onRewardedVideoAdShowFailed(error.getErrorMessage());

        }

        @Override
        public void onRewardedVideoAdClicked(Placement placement) {
            Utils.debugInfo(activity,"onRewardedVideoAdClicked : " + placement.toString());
            // Same copy as in the reward callback, here for clicks.
            SwordPlacement swordPlacement = new SwordPlacement();
            swordPlacement.setPlacementId(placement.getPlacementId());
            swordPlacement.setPlacementName(placement.getPlacementName());
            swordPlacement.setRewardAmount(placement.getRewardAmount());
            swordPlacement.setRewardName(placement.getRewardName());
            rewardedVideoListener.onRewardedVideoAdClicked(swordPlacement);
        }
    };

    /**
     * Registered in init. Besides passing events on, its ready callback is where a loaded
     * interstitial actually gets shown.
     */
    private InterstitialListener mInterstitialListener = new InterstitialListener() {
        @Override
        public void onInterstitialAdReady() {
            Utils.debugInfo(activity,"onInterstitialAdReady");
            // Checks readiness again before showing, and only logs if the interstitial is not
            // available.
            if (IronSource.isInterstitialReady()) {
                // Uses the default placement when the stored name is "" or no interstitial
                // listener is set, and the stored name otherwise. For example,
                // loadInterstitial("") leads to showInterstitial(), and loadInterstitial("Home")
                // with a listener set leads to showInterstitial("Home").
                if ("".equals(interstitialPlacementName) || interstitialListener == null) {
                    IronSource.showInterstitial();
                } else {
                    IronSource.showInterstitial(interstitialPlacementName);
                }
            } else {
                Utils.debugInfo(activity,"Interstitial is not available!");
            }
            // The listener is told after the show is requested, whether or not the interstitial
            // was ready.
            interstitialListener.onInterstitialAdReady();
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError error) {
            Utils.debugInfo(activity,"onInterstitialAdLoadFailed : " + error.getErrorMessage());
            interstitialListener.onInterstitialAdLoadFailed(error.getErrorMessage());

        }

        @Override
        public void onInterstitialAdOpened() {
            Utils.debugInfo(activity,"onInterstitialAdOpened");
            interstitialListener.onInterstitialAdOpened();

        }

        @Override
        public void onInterstitialAdClosed() {
            Utils.debugInfo(activity,"onInterstitialAdClosed");
            interstitialListener.onInterstitialAdClosed();

        }

        @Override
        public void onInterstitialAdShowSucceeded() {
            Utils.debugInfo(activity,"onInterstitialAdShowSucceeded");
            interstitialListener.onInterstitialAdShowSucceeded();

        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError error) {
            Utils.debugInfo(activity,"onInterstitialAdShowFailed : " + error.getErrorMessage());
            interstitialListener.onInterstitialAdShowFailed(error.getErrorMessage());

        }

        @Override
        public void onInterstitialAdClicked() {
            Utils.debugInfo(activity,"onInterstitialAdClicked");
            interstitialListener.onInterstitialAdClicked();
        }
    };

    /**
     * These queries ask IronSource directly and keep no state in this class.
     */
    public boolean isRewardedVideoAvailable(){
        return IronSource.isRewardedVideoAvailable();
    }
    public boolean isOfferwallAvailable(){
        return IronSource.isOfferwallAvailable();
    }
    public boolean isRewardedVideoPlacementCapped(String placementName){
        return IronSource.isRewardedVideoPlacementCapped(placementName);
    }
    public boolean isISDemandOnlyRewardedVideoAvailable(String instanceId){
        return IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId);
    }
    public boolean isISDemandOnlyInterstitialReady(String instanceId){
        return IronSource.isISDemandOnlyInterstitialReady(instanceId);
    }
    public boolean isInterstitialPlacementCapped(String placementName){
        return IronSource.isInterstitialPlacementCapped(placementName);
    }
    public boolean isBannerPlacementCapped(String placementName){
        return IronSource.isBannerPlacementCapped(placementName);
    }
    public boolean isInterstitialReady(){
        return IronSource.isInterstitialReady();
    }
}
