/*
 * Bridges game calls to platform services and third-party SDKs: AppsFlyer and Branch events,
 * Google account and Facebook login, Facebook sharing, in-app review, browser, mail and Play Store
 * intents, vibration, and ads through SwordSdk. Results travel back asynchronously through the
 * listeners stored in CallbackUtil, so the game registers those listeners first. The host Activity
 * must forward onActivityResult here, because the account picker's answer and Facebook's login and
 * share results only arrive through it. It must also forward onResume and onPause, which are
 * passed on to SwordSdk. initAdConfig creates the bottom-anchored container that the banner and
 * native ad calls depend on.
 */
package com.obtavel.framework.proxy;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.appsflyer.AppsFlyerLib;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.obtavel.framework.common.GameAds;
import com.obtavel.framework.common.GameBusiness;
import com.obtavel.framework.common.GameLifecycle;
import com.obtavel.framework.constant.CallbackUtil;
import com.selvatia.framework.R;
import com.selvatia.framework.SwordParams;
import com.selvatia.framework.SwordSdk;
import com.selvatia.framework.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.branch.referral.Branch;
import io.branch.referral.util.BranchEvent;

/** The one object behind ObtaVelManage. initSdk comes first: later calls use its Activity. */
public class SDK implements GameLifecycle, GameBusiness, GameAds {
    /**
     * This request code lets onActivityResult tell the Google account picker's result apart from
     * the results handed to Facebook's CallbackManager.
     */
    public static final int REQUEST_LOGIN = 0x5D01;

    /**
     * Only initSdk sets this field. The dialogs, intents and SwordSdk calls below read it, so they
     * fail with a NullPointerException if initSdk has not run.
     */
    private Activity activity;
    /**
     * Created by initAdConfig and null before that. loadBanner with a size JSON writes its layout
     * params, and SwordParams carries it to the ad code as the container for banner and native
     * ads.
     */
    private FrameLayout bannerParentLayout;
    /**
     * Created by initSdk and shared by facebookLogin and share. It delivers their results only
     * when onActivityResult passes them on.
     */
    private CallbackManager callbackManager;

    /**
     * Looks up the SwordSdk instance on each call, using the stored Activity, instead of caching
     * it.
     */
    private SwordSdk swordSdk() {
        return SwordSdk.getInstance(activity);
    }

    @Override
    public void initSdk(Activity context, String uid, boolean isDebug) {
        activity = context;
        Utils.setDebug(isDebug);
        AppsFlyerLib.getInstance().setCustomerUserId(uid);
        Branch.getAutoInstance(context).setIdentity(uid);
        // onActivityResult checks this field for null, so results that arrive before initSdk has
        // run are dropped.
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void exitGame() {
        // Both buttons call their listener without a null check, so ExitCallback and
        // ExitDialogCallback must be set before this is called. On confirm, onExit runs first and
        // the Activity is finished afterwards.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.exit_title)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.exit_confirm, (dialog, which) -> {
                    CallbackUtil.getExitCallback().onExit();
                    activity.finish();
                })
                .setNegativeButton(R.string.exit_cancel, (dialog, which) -> CallbackUtil.getExitDialogCallback().onCancel())
                .show();
    }

    /** The JSON gives the event's "name" and, if any, its "values". */
    @Override
    public void uploadAppsflyer(JSONObject object) {
        // eventValues turns the optional "values" object into a map. For example,
        // {"name":"level_up","values":{"level":3}} logs level_up with {level=3}. Without "values",
        // AppsFlyer receives an empty map, not null.
        AppsFlyerLib.getInstance().logEvent(activity, object.optString("name"), eventValues(object));
    }

    @Override
    public void collect(String eventName) {
        // Unlike uploadAppsflyer, this passes null as the event values.
        AppsFlyerLib.getInstance().logEvent(activity, eventName, null);
    }

    @Override
    public void facebookLogin() {
        // The callback is registered on the shared LoginManager on every call. Its result reaches
        // the callback only through callbackManager in onActivityResult, and FacebookLoginCallback
        // must be set by then.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                CallbackUtil.getFacebookLoginCallback().onSuccess(result.getAccessToken().getUserId(), result.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                CallbackUtil.getFacebookLoginCallback().onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                CallbackUtil.getFacebookLoginCallback().onError(error.getMessage());
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }

    @Override
    public void login() {
        // Limits the picker to Google accounts. The first null means no account is preselected,
        // and the other nulls leave the remaining filters unset.
        Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, null, null, null, null);
        // The chosen account name comes back in onActivityResult under REQUEST_LOGIN.
        activity.startActivityForResult(intent, REQUEST_LOGIN);
    }

    @Override
    public void openAppBrowser(String url) {
        // Shows the page full screen in a dialog inside the app. The plain WebViewClient keeps
        // link navigation inside this WebView instead of handing it to a browser.
        WebView webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(webView);
        dialog.show();
    }

    @Override
    public void openSystemBrowser(String url) {
        // Leaves the choice of browser to the system. A URL that no app can open makes
        // startActivity throw ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The JSON gives "address", "subject" and "body". */
    @Override
    public void openMail(JSONObject mailJson) {
        String address = mailJson.optString("address");
        // A missing "address" key also ends up here, because optString returns an empty string for
        // it.
        if (address.isEmpty()) {
            CallbackUtil.getOpenEmailCallback().onFailed("No mail address");
            return;
        }
        // Uri.encode escapes the address, so characters such as '?' or '&' cannot change the
        // mailto URI. ACTION_SENDTO with a mailto URI limits the choice to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(address)));
        intent.putExtra(Intent.EXTRA_SUBJECT, mailJson.optString("subject"));
        intent.putExtra(Intent.EXTRA_TEXT, mailJson.optString("body"));
        // Checking for a handler first turns the no-mail-app case into onFailed instead of an
        // ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            CallbackUtil.getOpenEmailCallback().onFailed("No app can send mail");
            return;
        }
        activity.startActivity(intent);
        // onSuccess only means the mail app was opened, not that a mail was sent.
        CallbackUtil.getOpenEmailCallback().onSuccess();
    }

    @Override
    public void openGoogleReviewFlow() {
        // Runs in two asynchronous steps: request a ReviewInfo, then launch the flow with it. The
        // game gets no callback either way, and the outcome is only logged while debug is on. Play
        // does not report whether the review dialog was actually shown.
        ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(request -> {
            if (request.isSuccessful()) {
                manager.launchReviewFlow(activity, request.getResult())
                        .addOnCompleteListener(launch -> Utils.debugInfo(activity, "review flow done"));
            } else {
                Utils.debugInfo(activity, "review flow not available : " + request.getException());
            }
        });
    }

    @Override
    public void openGooglePlayStore() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    /**
     * The duration is in milliseconds, as Vibrator.vibrate(long) expects.
     */
    @Override
    public void startVibrator(long duration) {
        ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(duration);
    }

    /** Shares the JSON's "link". */
    @Override
    public void share(JSONObject jsonObject) {
        // Each call creates a new dialog and registers its own callback on the shared
        // callbackManager. Results reach FacebookShareCallback only when onActivityResult forwards
        // them.
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                CallbackUtil.getFacebookShareCallback().onSuccess(result.getPostId());
            }

            @Override
            public void onCancel() {
                CallbackUtil.getFacebookShareCallback().onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                CallbackUtil.getFacebookShareCallback().onError(error.getMessage());
            }
        });
        shareDialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(jsonObject.optString("link"))).build());
    }

    /** The JSON gives the event's "name" and, if any, its custom data as "values". */
    @Override
    public void uploadBranch(JSONObject params) {
        // Every value from eventValues becomes a string through String.valueOf. For example, 3
        // becomes "3" and a nested object becomes its JSON text.
        BranchEvent event = new BranchEvent(params.optString("name"));
        eventValues(params).forEach((key, value) -> event.addCustomDataProperty(key, String.valueOf(value)));
        event.logEvent(activity);
    }

    /**
     * Shared by uploadAppsflyer and uploadBranch. Each top-level key of "values" is copied as it
     * is, so nested objects and arrays keep their JSON types. A missing or non-object "values"
     * gives an empty map.
     */
    private static Map<String, Object> eventValues(JSONObject event) {
        Map<String, Object> values = new HashMap<>();
        JSONObject json = event.optJSONObject("values");
        if (json != null) {
            json.keys().forEachRemaining(key -> values.put(key, json.opt(key)));
        }
        return values;
    }

    /** The config gives "channel" ("is" or "topon"), "appKey" and, for TopOn, "appId". */
    @Override
    public void initAdConfig(Activity context, String configJson) {
        // Parsing happens first, so a malformed config reports onFailed before any view is added.
        // Missing keys do not fail, because optString returns empty strings for them.
        try {
            JSONObject config = new JSONObject(configJson);
            // The container starts hidden, spans the width of the content view and sits at its
            // bottom, with its height following its content. TopOnSDK makes it visible when a
            // banner loads or a native ad is shown.
            bannerParentLayout = new FrameLayout(context);
            bannerParentLayout.setVisibility(View.GONE);
            ((ViewGroup) context.findViewById(android.R.id.content)).addView(bannerParentLayout,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            SwordSdk swordSdk = SwordSdk.getInstance(context);
            swordSdk.init(config.optString("channel"), new SwordParams(config.optString("appId"), config.optString("appKey"), deviceId, bannerParentLayout));
            // One AdCallback object implements all four SwordCallback listener types, so the same
            // object is passed for each. It is read here, not when events arrive, so it must be
            // set before this call.
            CallbackUtil.AdCallback adCallback = CallbackUtil.getAdCallback();
            swordSdk.initListeners(adCallback, adCallback, adCallback, adCallback);
            // onSuccess is reported as soon as the init calls have returned, not after any ad has
            // loaded.
            CallbackUtil.getInitCallback().onSuccess();
        } catch (JSONException e) {
            CallbackUtil.getInitCallback().onFailed(e.getMessage());
        }
    }

    @Override
    public void loadBanner(String position) {
        swordSdk().loadBanner(position);
    }

    /** Sizes the banner parent to the JSON's "width" and "height" in pixels first. */
    @Override
    public void loadBanner(String position, JSONObject sizeJson) {
        // Requires initAdConfig to have run. optInt falls back to the current value, so a missing
        // key keeps that dimension. For example, {"height":150} keeps the width at MATCH_PARENT
        // (-1) and makes the container 150 px tall.
        ViewGroup.LayoutParams layoutParams = bannerParentLayout.getLayoutParams();
        layoutParams.width = sizeJson.optInt("width", layoutParams.width);
        layoutParams.height = sizeJson.optInt("height", layoutParams.height);
        bannerParentLayout.setLayoutParams(layoutParams);
        // The container is resized before the load, so the new banner is laid out at the new size.
        loadBanner(position);
    }

    @Override
    public void destroyBanner() {
        swordSdk().destroyBanner();
    }

    @Override
    public boolean isBannerPlacementCapped(String position) {
        return swordSdk().isBannerPlacementCapped(position);
    }

    @Override
    public boolean isInterstitialAvailable(String position) {
        return swordSdk().isInterstitialAvailable(position);
    }

    @Override
    public boolean isInterstitialPlacementCapped(String position) {
        return swordSdk().isInterstitialPlacementCapped(position);
    }

    @Override
    public void showInterstitial(String position) {
        // Calls SwordSdk.loadInterstitial rather than a show method. TopOnSDK's method of that
        // name shows a ready ad, or loads the ad and shows it once it has loaded.
        swordSdk().loadInterstitial(position);
    }

    @Override
    public boolean isInterstitialReady() {
        return swordSdk().isInterstitialReady();
    }

    @Override
    public void advanceInterstitial(String position) {
        swordSdk().advanceInterstitial(position);
    }

    @Override
    public boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return swordSdk().isISDemandOnlyRewardedVideoAvailable(instanceId);
    }

    @Override
    public boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return swordSdk().isISDemandOnlyInterstitialReady(instanceId);
    }

    @Override
    @Deprecated
    public boolean isRewardedVideoAvailable() {
        return swordSdk().isRewardedVideoAvailable();
    }

    @Override
    public boolean isRewardedVideoAvailable(String position) {
        return swordSdk().isRewardedVideoAvailable(position);
    }

    @Override
    public void showRewardedVideo(String position) {
        // Goes through SwordSdk.loadRewarded. TopOnSDK's method of that name shows the ad straight
        // away without loading it first.
        swordSdk().loadRewarded(position);
    }

    @Override
    public void advanceRewarded(String position) {
        swordSdk().advanceRewarded(position);
    }

    @Override
    public boolean isRewardedVideoPlacementCapped(String position) {
        return swordSdk().isRewardedVideoPlacementCapped(position);
    }

    @Override
    public boolean isNativeAdAvailable(String position) {
        return swordSdk().isNativeAdAvailable(position);
    }

    /** The JSON's "width" and "height" become the native ad's size extras. */
    @Override
    public void advanceNativeAd(String position, JSONObject sizeJson) {
        // A missing width or height becomes 0, since optInt defaults to 0 here. loadBanner, by
        // contrast, keeps the current size for a missing key.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put(SwordSdk.NATIVE_AD_WIDTH, sizeJson.optInt("width"));
        localExtra.put(SwordSdk.NATIVE_AD_HEIGHT, sizeJson.optInt("height"));
        swordSdk().advanceNativeAd(position, localExtra);
    }

    @Override
    public void showNativeAd(String position) {
        swordSdk().showNativeAd(position);
    }

    @Override
    public void destroyNativeAd(String position) {
        swordSdk().destroyNativeAd(position);
    }

    @Override
    public boolean isOfferwallAvailable() {
        return swordSdk().isOfferwallAvailable();
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    /**
     * Uses the Activity passed in, not the stored one, so this does not depend on initSdk having
     * run.
     */
    @Override
    public void onResume(Activity activity) {
        SwordSdk.getInstance(activity).onResume();
    }

    @Override
    public void onPause(Activity activity) {
        SwordSdk.getInstance(activity).onPause();
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    /** The account picker's answer goes to LoginCallback, any other result to Facebook. */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Both branches call LoginCallback without a null check, so it must be set before login is
        // called.
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                CallbackUtil.getLoginCallback().onSuccess(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
            } else {
                CallbackUtil.getLoginCallback().onFailed("Login cancelled");
            }
        } else if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }
}
