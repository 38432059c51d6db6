/*
 * Gives a game one shared entry point to its SDK services: Activity lifecycle forwarding, business
 * calls (login, sharing, tracking uploads, browser, mail and store launches, vibration) and ad
 * loading and display. The constructor builds a single SDK object and keeps it under three
 * interface views, so every method here lands on that same object. None of the methods adds logic;
 * each forwards its arguments unchanged and returns the SDK's result. Callback setters write into
 * CallbackUtil's static setters instead of this instance.
 */
package com.obtavel.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obtavel.framework.common.GameAds;
import com.obtavel.framework.common.GameBusiness;
import com.obtavel.framework.common.GameLifecycle;
import com.obtavel.framework.constant.CallbackUtil;
import com.obtavel.framework.proxy.SDK;

import org.json.JSONObject;

public class ObtaVelManage implements GameAds{
    /**
     * volatile is needed for the double-checked locking in getInstance; without it another thread
     * could see a non-null reference to a half-built object.
     */
    private volatile static ObtaVelManage instance;

    private GameLifecycle gameLifecycle;
    private GameBusiness gameBusiness;
    private GameAds gameAds;

    /**
     * The casts succeed only if SDK implements GameBusiness and GameAds as well as GameLifecycle;
     * otherwise the first getInstance call throws ClassCastException. All three fields end up
     * pointing to one object.
     */
    private ObtaVelManage(){
        gameLifecycle = new SDK();
        gameBusiness = (GameBusiness) gameLifecycle;
        gameAds = (GameAds)gameBusiness;
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both saw null from each building an instance.
     */
    public static ObtaVelManage getInstance() {
        if (instance == null) {
            synchronized (ObtaVelManage.class) {
                if (instance == null) {
                    instance = new ObtaVelManage();
                }
            }
        }
        return instance;
    }

    /**
     * The callback is passed to a static setter on CallbackUtil, so it is held outside this
     * instance.
     */
    public void setLoginCallback(CallbackUtil.LoginCallback loginCallback) {
        CallbackUtil.setLoginCallback(loginCallback);
    }

    public void setInitCallback(CallbackUtil.InitAdCallback initCallback) {
        CallbackUtil.setInitCallback(initCallback);
    }

    public void setAdCallback(CallbackUtil.AdCallback adCallback) {
        CallbackUtil.setAdCallback(adCallback);
    }

    public void setExitDialogCallback(CallbackUtil.ExitDialogCallback exitDialogCallback) {
        CallbackUtil.setExitDialogCallback(exitDialogCallback);
    }

    public void setFacebookShareCallback(CallbackUtil.FacebookShareCallback facebookShareCallback) {
        CallbackUtil.setFacebookShareCallback(facebookShareCallback);
    }

    public void setFacebookLoginCallback(CallbackUtil.FacebookLoginCallback facebookLoginCallback) {
        CallbackUtil.setFacebookLoginCallback(facebookLoginCallback);
    }

    public void setExitCallback(CallbackUtil.ExitCallback exitCallback) {
        CallbackUtil.setExitCallback(exitCallback);
    }

    public void setOpenEmailCallback(CallbackUtil.OpenEmailCallback openEmailCallback) {
        CallbackUtil.setOpenEmailCallback(openEmailCallback);
    }

    /**
     * appId and isDebug reach the SDK's initSdk unchanged.
     */
    public void init(Activity activity, String appId, boolean isDebug) {
        gameBusiness.initSdk(activity, appId, isDebug);
    }

    public void login() {
        gameBusiness.login();
    }

    public void facebookLogin() {
        gameBusiness.facebookLogin();
    }

    public void uploadBranch(JSONObject data) {
        gameBusiness.uploadBranch(data);
    }

    public void uploadAppsflyer(JSONObject data) {
        gameBusiness.uploadAppsflyer(data);
    }

    public void share(JSONObject data) {
        gameBusiness.share(data);
    }

    public void collect(String data) {
        gameBusiness.collect(data);
    }

    public void exitGame() {
        gameBusiness.exitGame();
    }

    public void openAppBrowser(String url) {
        gameBusiness.openAppBrowser(url);
    }

    public void openSystemBrowser(String url) {
        gameBusiness.openSystemBrowser(url);
    }

    public void openMail(JSONObject data) {
        gameBusiness.openMail(data);
    }

    public void openGooglePlayStore() {
        gameBusiness.openGooglePlayStore();
    }

    public void openGoogleReviewFlow() {
        gameBusiness.openGoogleReviewFlow();
    }

    /**
     * The ad methods let this class satisfy GameAds itself, so it can be passed wherever a GameAds
     * is expected while the work stays in the SDK object.
     */
    @Override
    public void initAdConfig(Activity activity, String configJson) {
        gameAds.initAdConfig(activity, configJson);
    }

    @Override
    public void advanceRewarded(String placementId) {
        gameAds.advanceRewarded(placementId);
    }

    @Override
    public boolean isRewardedVideoAvailable(String placementId) {
        return gameAds.isRewardedVideoAvailable(placementId);
    }

    @Override
    public void showRewardedVideo(String placementId) {
        gameAds.showRewardedVideo(placementId);
    }

    @Override
    public void advanceInterstitial(String placementId) {
        gameAds.advanceInterstitial(placementId);
    }

    @Override
    public boolean isInterstitialAvailable(String placementId) {
        return gameAds.isInterstitialAvailable(placementId);
    }

    @Override
    public void showInterstitial(String placementId) {
        gameAds.showInterstitial(placementId);
    }

    @Override
    public void loadBanner(String placementId) {
        gameAds.loadBanner(placementId);
    }

    @Override
    public void loadBanner(String placementId, JSONObject json) {
        gameAds.loadBanner(placementId, json);
    }

    @Override
    public void destroyBanner() {
        gameAds.destroyBanner();
    }

    /**
     * Deprecated form with no placement; the overload taking a placementId is the other route to
     * the same check.
     */
    @Override
    @Deprecated
    public boolean isRewardedVideoAvailable() {
        return gameAds.isRewardedVideoAvailable();
    }

    @Override
    public boolean isOfferwallAvailable() {
        return gameAds.isOfferwallAvailable();
    }

    @Override
    public boolean isRewardedVideoPlacementCapped(String placementId) {
        return gameAds.isRewardedVideoPlacementCapped(placementId);
    }

    @Override
    public boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return gameAds.isISDemandOnlyRewardedVideoAvailable(instanceId);
    }

    @Override
    public boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return gameAds.isISDemandOnlyInterstitialReady(instanceId);
    }

    @Override
    public boolean isInterstitialPlacementCapped(String placementId) {
        return gameAds.isInterstitialPlacementCapped(placementId);
    }

    @Override
    public boolean isInterstitialReady() {
        return gameAds.isInterstitialReady();
    }


    @Override
    public boolean isBannerPlacementCapped(String placementId) {
        return gameAds.isBannerPlacementCapped(placementId);
    }

    @Override
    public void advanceNativeAd(String id, JSONObject json) {
        gameAds.advanceNativeAd(id, json);
    }

    @Override
    public boolean isNativeAdAvailable(String id) {
        return gameAds.isNativeAdAvailable(id);
    }

    @Override
    public void showNativeAd(String id) {
        gameAds.showNativeAd(id);
    }

    @Override
    public void destroyNativeAd(String id) {
        gameAds.destroyNativeAd(id);
    }

    /**
     * Nothing here registers for Activity callbacks, so the host Activity has to call each of
     * these from its own matching callback, passing itself.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        gameLifecycle.onCreate(activity, savedInstanceState);
    }

    public void onStart(Activity activity) {
        gameLifecycle.onStart(activity);
    }

    public void onResume(Activity activity) {
        gameLifecycle.onResume(activity);
    }

    public void onPause(Activity activity) {
        gameLifecycle.onPause(activity);
    }

    public void onStop(Activity activity) {
        gameLifecycle.onStop(activity);
    }

    public void onRestart(Activity activity) {
        gameLifecycle.onRestart(activity);
    }

    public void onDestroy(Activity activity) {
        gameLifecycle.onDestroy(activity);
    }

    /**
     * requestCode, resultCode and the Intent are forwarded untouched, leaving the SDK to match
     * them against its own requests.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        gameLifecycle.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        gameLifecycle.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        gameLifecycle.onNewIntent(activity, intent);
    }

    /**
     * The duration is in milliseconds, as the parameter name states, and is forwarded as is.
     */
    public void startVibrator(long milliSecond) {
        gameBusiness.startVibrator(milliSecond);
    }
}
