/*
 * Holds one game-supplied listener for each kind of result in static fields. The setters store the
 * listener and SDK reads it back when a login, ad, exit, share or mail outcome arrives. Setting a
 * listener again replaces the previous one. A getter returns null until its setter has run, and
 * SDK calls the returned listener without a null check, so each listener must be set before the
 * action that reports to it.
 */
package com.obtavel.framework.constant;

import com.selvatia.framework.SwordCallback;

public class CallbackUtil {
    /**
     * These fields are static, so one listener of each kind serves the whole process whichever
     * Activity is current.
     */
    private static LoginCallback loginCallback;
    private static InitAdCallback initCallback;
    private static AdCallback adCallback;
    private static ExitDialogCallback exitDialogCallback;
    private static FacebookShareCallback facebookShareCallback;
    private static FacebookLoginCallback facebookLoginCallback;
    private static ExitCallback exitCallback;
    private static OpenEmailCallback openEmailCallback;

    /**
     * Receives the outcome of SDK.login: the picked account name on success, or a message when the
     * picker is cancelled or returns no data.
     */
    public interface LoginCallback {
        void onSuccess(String accountName);
        void onFailed(String message);
    }

    /**
     * Reported by SDK.initAdConfig; onFailed carries the JSON parse error when the ad config
     * string is malformed.
     */
    public interface InitAdCallback {
        void onSuccess();
        void onFailed(String message);
    }

    /** Every ad event reaches the game here. */
    public interface AdCallback extends SwordCallback.RewardedVideoListener, SwordCallback.InterstitialListener,
            SwordCallback.BannerListener, SwordCallback.NativeAdListener {
    }

    /**
     * Invoked from the negative button of the SDK.exitGame dialog; that path does not finish the
     * Activity.
     */
    public interface ExitDialogCallback {
        void onCancel();
    }

    public interface FacebookShareCallback {
        void onSuccess(String postId);
        void onCancel();
        void onError(String message);
    }

    public interface FacebookLoginCallback {
        void onSuccess(String userId, String token);
        void onCancel();
        void onError(String message);
    }

    /**
     * Invoked from the confirm button of the exit dialog, while the Activity is still alive, just
     * before it is finished.
     */
    public interface ExitCallback {
        void onExit();
    }

    /**
     * Reported by SDK.openMail: onFailed when the JSON has no address or no installed app handles
     * a mailto intent, and onSuccess once the mail app has been started.
     */
    public interface OpenEmailCallback {
        void onSuccess();
        void onFailed(String message);
    }

    public static void setLoginCallback(LoginCallback callback) {
        loginCallback = callback;
    }

    public static LoginCallback getLoginCallback() {
        return loginCallback;
    }

    public static void setInitCallback(InitAdCallback callback) {
        initCallback = callback;
    }

    public static InitAdCallback getInitCallback() {
        return initCallback;
    }

    public static void setAdCallback(AdCallback callback) {
        adCallback = callback;
    }

    public static AdCallback getAdCallback() {
        return adCallback;
    }

    public static void setExitDialogCallback(ExitDialogCallback callback) {
        exitDialogCallback = callback;
    }

    public static ExitDialogCallback getExitDialogCallback() {
        return exitDialogCallback;
    }

    public static void setFacebookShareCallback(FacebookShareCallback callback) {
        facebookShareCallback = callback;
    }

    public static FacebookShareCallback getFacebookShareCallback() {
        return facebookShareCallback;
    }

    public static void setFacebookLoginCallback(FacebookLoginCallback callback) {
        facebookLoginCallback = callback;
    }

    public static FacebookLoginCallback getFacebookLoginCallback() {
        return facebookLoginCallback;
    }

    public static void setExitCallback(ExitCallback callback) {
        exitCallback = callback;
    }

    public static ExitCallback getExitCallback() {
        return exitCallback;
    }

    public static void setOpenEmailCallback(OpenEmailCallback callback) {
        openEmailCallback = callback;
    }

    public static OpenEmailCallback getOpenEmailCallback() {
        return openEmailCallback;
    }
}
