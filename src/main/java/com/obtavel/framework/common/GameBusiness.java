package com.obtavel.framework.common;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Platform services for the game; initSdk takes the host Activity, a user id and a debug flag.
 */
public interface GameBusiness {
    void initSdk(Activity context, String uid, boolean isDebug);
    void exitGame();
    void uploadAppsflyer(JSONObject object);
    void collect(String eventName);
    void facebookLogin();
    void login();
    void openAppBrowser(String url);
    void openSystemBrowser(String url);
    void openMail(JSONObject mailJson);
    void openGoogleReviewFlow();
    void openGooglePlayStore();
    void startVibrator(long duration);
    void share(JSONObject jsonObject);
    void uploadBranch(JSONObject params);
}
