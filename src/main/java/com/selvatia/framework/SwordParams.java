/*
 * Immutable holder for the values an ad network needs at start-up: the id and key from the ad
 * config, the device id, and the container that banner and native ads are added to.
 * SDK.initAdConfig builds it and TopOnSDK.init reads it.
 */
package com.selvatia.framework;

import android.widget.FrameLayout;

public class SwordParams {
    private final String appId;
    private final String appKey;
    private final String deviceId;
    private final FrameLayout bannerAdParentLayout;

    public SwordParams(String appId, String appKey, String deviceId, FrameLayout bannerAdParentLayout) {
        this.appId = appId;
        this.appKey = appKey;
        this.deviceId = deviceId;
        this.bannerAdParentLayout = bannerAdParentLayout;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public FrameLayout getBannerAdParentLayout() {
        return bannerAdParentLayout;
    }
}
