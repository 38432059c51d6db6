// Stand-in for IronSource's ad SDK (see README).
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    BannerListener bannerListener;

    public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        // No ad is drawn, only dark grey; size is ignored.
        setBackgroundColor(Color.DKGRAY);
    }

    public void setBannerListener(BannerListener listener) {
        bannerListener = listener;
    }
}
