/*
 * Checks ObtaVelManage's ads on its two channels, IronSource and TopOn, by the callback names and
 * arguments that GameTestBase records in heard. Most tests first call initAds, which configures
 * the channel, waits for its AsyncTask and clears heard, so each expected list holds only what the
 * step under test produced. Banners are looked up through bannerParent, the last child of the
 * Activity's content view. The last two tests drive NativeAdRender directly with hand-made ads to
 * check how it lays out express and text-only ads.
 */
package com.obtavel.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.selvatia.framework.R;
import com.selvatia.framework.topon.NativeAdRender;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends GameTestBase {
    /**
     * IronSource needs only the channel and an app key; TopOn's ATSDK here starts only when both
     * appId and appKey are non-empty, which the failed-channel test relies on.
     */
    private static final String IS = "{\"channel\":\"is\",\"appKey\":\"key-1\"}";
    private static final String TOPON = "{\"channel\":\"topon\",\"appId\":\"a1\",\"appKey\":\"k1\"}";

    @Test
    public void ironSourceConfigStartsTheChannelOnceItsAsyncTaskEnds() throws Exception {
        manage.initAdConfig(activity, IS);
        // The channel starts on an AsyncTask, so right after initAdConfig nothing is available
        // yet.
        assertFalse(manage.isRewardedVideoAvailable("any"));
        finishAsyncTasks();
        // Init success comes before availability, and the banner container already exists but
        // stays GONE until a banner loads.
        assertEquals(Arrays.asList("onSuccess", "onRewardedVideoAvailabilityChanged:true"), heard);
        assertTrue(manage.isRewardedVideoAvailable("any"));
        assertEquals(View.GONE, bannerParent().getVisibility());
    }

    @Test
    public void ironSourceRewardedVideoIsShownAndRewardsThePlacementAskedFor() throws Exception {
        initAds(IS);
        manage.showRewardedVideo("level_end");
        // The reward carries the placement passed to showRewardedVideo and arrives before the
        // close.
        assertEquals(Arrays.asList("onRewardedVideoAdOpened", "onRewardedVideoAdStarted", "onRewardedVideoAdEnded",
                "onRewardedVideoAdRewarded:level_end", "onRewardedVideoAdClosed"), heard);
    }

    @Test
    public void ironSourceInterstitialIsLoadedThenShownOnce() throws Exception {
        initAds(IS);
        manage.showInterstitial("pause");
        assertEquals(Arrays.asList("onInterstitialAdOpened", "onInterstitialAdShowSucceeded", "onInterstitialAdClosed", "onInterstitialAdReady"), heard);
        assertFalse(manage.isInterstitialReady());
    }

    @Test
    public void ironSourceBannerLoadsIntoTheActivityAtTheSizeAskedForAndIsDestroyed() throws Exception {
        initAds(IS);
        // The Activity is recreated, as on rotation.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // init and initAdConfig are called again with the new Activity, so the banner must land in
        // the recreated Activity, which the assertSame on its context checks.
        manage.init(activity, "player-1", true);
        initAds(IS);
        // The width and height in the JSON become the container's layout params, giving 320x50
        // here.
        manage.loadBanner("main", new JSONObject("{\"width\":320,\"height\":50}"));
        assertEquals(Arrays.asList("onBannerAdLoaded"), heard);
        ViewGroup parent = bannerParent();
        assertTrue(parent.getChildAt(0) instanceof IronSourceBannerLayout && parent.isShown());
        assertSame(activity, parent.getChildAt(0).getContext());
        assertEquals("320x50", parent.getLayoutParams().width + "x" + parent.getLayoutParams().height);
        manage.destroyBanner();
        // destroyBanner removes the banner, leaving its container empty.
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void ironSourceAdsBeforeInitDoNothingAndABannerBeforeTheChannelStartedFails() throws Exception {
        manage.showRewardedVideo("level_end");
        manage.showInterstitial("pause");
        assertFalse(manage.isInterstitialAvailable("pause"));
        manage.initAdConfig(activity, IS);
        manage.loadBanner("main");
        // The shows before any config produce no callback at all, as heard starts with onSuccess;
        // the banner is asked for before the AsyncTask ran, so it fails.
        assertEquals(Arrays.asList("onSuccess", "onBannerAdLoadFailed:BANNER is not initialised"), heard);
    }

    @Test
    public void ironSourceConfigThatIsNotJsonTellsInitFailure() {
        manage.initAdConfig(activity, "channel=is");
        // Text that is not JSON gives exactly one onFailed; only its prefix is checked.
        assertTrue(heard.toString(), heard.size() == 1 && heard.get(0).startsWith("onFailed:"));
    }

    @Test
    public void topOnRewardedVideoLoadsThenIsShownOnceAndRewarded() throws Exception {
        manage.initAdConfig(activity, TOPON);
        // No AsyncTask wait is needed for TopOn: its start and the rewarded load are reported
        // before the first show.
        manage.advanceRewarded("r1");
        assertTrue(manage.isRewardedVideoAvailable("r1"));
        manage.showRewardedVideo("r1");
        // The first show uses up the loaded video and nothing reloads it, so the second show fails
        // naming the placement.
        manage.showRewardedVideo("r1");
        assertEquals(Arrays.asList("onSuccess", "onRewardedVideoAvailabilityChanged:true", "onRewardedVideoAdOpened", "onRewardedVideoAdStarted",
                "onRewardedVideoAdEnded", "onRewardedVideoAdRewarded:r1", "onRewardedVideoAdClosed",
                "onRewardedVideoAdShowFailed:No rewarded video loaded for r1"), heard);
    }

    @Test
    public void topOnInterstitialNotLoadedYetIsLoadedAndShown() throws Exception {
        initAds(TOPON);
        manage.showInterstitial("i1");
        // With nothing loaded, showInterstitial loads first, so the ready callback precedes the
        // show callbacks.
        assertEquals(Arrays.asList("onInterstitialAdReady", "onInterstitialAdOpened", "onInterstitialAdShowSucceeded", "onInterstitialAdClosed"), heard);
    }

    @Test
    public void topOnBannerLoadsIntoTheActivityAndIsDestroyed() throws Exception {
        initAds(TOPON);
        manage.loadBanner("b1");
        assertEquals(Arrays.asList("onBannerAdLoaded"), heard);
        View banner = bannerParent().getChildAt(0);
        assertTrue(banner instanceof ATBannerView && banner.isShown());
        manage.destroyBanner();
        // After destroyBanner the ATBannerView has been taken out of its container, so it has no
        // parent.
        assertNull(banner.getParent());
    }

    @Test
    public void topOnNativeAdIsShownInTheLayoutTakesClicksAndIsDestroyed() throws Exception {
        initAds(TOPON);
        // Loads n1 with a 300 by 200 size; the title and button text shown come from the ad loaded
        // for that placement.
        manage.advanceNativeAd("n1", new JSONObject("{\"width\":300,\"height\":200}"));
        manage.showNativeAd("n1");
        TextView cta = activity.findViewById(R.id.native_ad_install_btn);
        assertEquals("Native ad n1", ((TextView) activity.findViewById(R.id.native_ad_title)).getText().toString());
        assertTrue(cta.isShown() && "Install".contentEquals(cta.getText()));
        // A click on the call-to-action button reaches onNativeAdClicked with the placement.
        cta.performClick();
        assertEquals(Arrays.asList("onNativeAdLoaded:n1", "onNativeAdShown:n1", "onNativeAdClicked:n1"), heard);
        manage.destroyNativeAd("n1");
        assertNull(activity.findViewById(R.id.native_ad_title));
        // After destroyNativeAd removed its views, showing n1 again puts them back in the
        // Activity.
        manage.showNativeAd("n1");
        assertTrue(activity.findViewById(R.id.native_ad_title).isShown());
    }

    @Test
    public void topOnAdsOnAChannelThatFailedToStartReportTheirFailure() throws Exception {
        initAds("{\"channel\":\"topon\"}");
        manage.showInterstitial("i1");
        manage.showNativeAd("n1");
        // Without appId and appKey ATSDK stays uninitialised, so each load reports its message;
        // the native failure puts the placement before it.
        assertEquals(Arrays.asList("onInterstitialAdLoadFailed:TopOn SDK is not initialised", "onNativeAdLoadFailed:n1,TopOn SDK is not initialised"), heard);
    }

    @Test
    public void renderHostsAnExpressAdsViewAndHidesTheSelfRenderedSlots() {
        View networkView = new View(activity);
        NativeAdRender render = new NativeAdRender(activity);
        View view = render.createView(activity, 0);
        render.renderAdView(view, new CustomNativeAd(null, null, null) {
            @Override
            public boolean isNativeExpress() {
                return true;
            }

            @Override
            public View getAdMediaView(Object... objects) {
                return networkView;
            }
        });
        // An express ad brings its own view: the render hosts it in the image area, hides the
        // title and button, and registers no click views.
        assertSame(view.findViewById(R.id.native_ad_content_image_area), networkView.getParent());
        assertEquals(View.GONE, view.findViewById(R.id.native_ad_title).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.native_ad_install_btn).getVisibility());
        assertTrue(render.getClickView().isEmpty());
    }

    @Test
    public void renderFallsBackToAClickableMainImageWithoutMediaView() {
        NativeAdRender render = new NativeAdRender(activity);
        View view = render.createView(activity, 0);
        // A text-only ad has no media view, so the render adds an ATNativeImageView to the image
        // area; it and the title, description and button make the click list in that order.
        render.renderAdView(view, new CustomNativeAd("Title", null, "Play"));
        View mainImage = ((ViewGroup) view.findViewById(R.id.native_ad_content_image_area)).getChildAt(0);
        assertTrue(mainImage instanceof ATNativeImageView);
        assertEquals(Arrays.asList(mainImage, view.findViewById(R.id.native_ad_title), view.findViewById(R.id.native_ad_desc),
                view.findViewById(R.id.native_ad_install_btn)), render.getClickView());
    }
}
