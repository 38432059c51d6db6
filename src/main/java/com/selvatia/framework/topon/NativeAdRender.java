/*
 * Fills one reusable native-ad layout for the AnyThink renderer interface. createView inflates the
 * layout once, caches it, detaches it from any earlier parent and returns it. renderAdView then
 * clears that layout and fills it in one of two ways: as a template ad, showing only the network's
 * media view, or as a self-rendered ad with icon, main image, title, description and button. Each
 * render rebuilds mClickView, which getClickView exposes, so that list reflects only the most
 * recent render.
 */
package com.selvatia.framework.topon;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.selvatia.framework.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class NativeAdRender implements ATNativeAdRenderer<CustomNativeAd> {
    /**
     * mContext creates the image views added during rendering; mDevelopView is the single cached
     * layout shared by every render; mClickView holds the views collected as click targets for the
     * current ad.
     */
    Context mContext;
    View mDevelopView;
    int mNetworkType;
    List<View> mClickView = new ArrayList<>();

    public NativeAdRender(Context context){
        mContext = context;
    }

    /**
     * Because the layout is inflated only once, this renderer can show one ad at a time. Removing
     * it from its old parent matters: Android throws IllegalStateException when a view that
     * already has a parent is added elsewhere.
     */
    public View createView(Context context, int networkType) {
        if(mDevelopView == null) {
            mDevelopView = LayoutInflater.from(context).inflate(R.layout.tapfuns_native_ad_item, null);
        }

        mNetworkType = networkType;
        if(mDevelopView.getParent() != null) {
            ((ViewGroup)mDevelopView.getParent()).removeView(mDevelopView);
        }
        return mDevelopView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd customNativeAd) {

        // Cleared first so views from the previous ad do not stay registered as click targets.
        mClickView.clear();

        TextView titleView = view.findViewById(R.id.native_ad_title);
        TextView textView = view.findViewById(R.id.native_ad_desc);
        TextView ctaView = view.findViewById(R.id.native_ad_install_btn);
        TextView sourceView = view.findViewById(R.id.native_ad_from);
        FrameLayout bigImageView = view.findViewById(R.id.native_ad_content_image_area);
        FrameLayout iconView = view.findViewById(R.id.native_ad_image);
        ATNativeImageView logoView = view.findViewById(R.id.native_ad_logo);

        // The layout is reused, so text, child views and the logo image are reset; without this,
        // parts of the previous ad would show through.
        titleView.setText("");
        textView.setText("");
        ctaView.setText("");
        sourceView.setText("");
        titleView.setText("");
        bigImageView.removeAllViews();
        iconView.removeAllViews();
        logoView.setImageDrawable(null);

        // The container and its current width are passed to the ad; the width can be 0 if the
        // container has not been laid out yet.
        View mediaView = customNativeAd.getAdMediaView(new Object[]{bigImageView, bigImageView.getWidth()});

        // Template branch: the self-render fields are hidden and backgrounds made transparent so
        // only the network's view shows. Nothing is added to mClickView here, so the click list
        // stays empty.
        if (customNativeAd.isNativeExpress()) {//模版部分会判断isNativeExpress，true为模版广告。模版广告
            bigImageView.setBackgroundColor(Color.TRANSPARENT);
            view.setBackgroundColor(Color.TRANSPARENT);
            titleView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            ctaView.setVisibility(View.GONE);
            logoView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);

            //模版渲染绑定
            if (mediaView != null) {
                // Detach first, or addView would throw because the view already has a parent.
                if (mediaView.getParent() != null) {
                    ((ViewGroup) (mediaView.getParent())).removeView(mediaView);
                }

                // Only when the media view's class name matches this exact string, a private
                // method on its first child is called by reflection with the value 2. Any failure,
                // such as a missing method or a failed cast, is printed and ignored, so rendering
                // carries on.
                try {
                    if ("com.mintegral.msdk.advanced.view.MTGOutNativeAdvancedViewGroup".equals(mediaView.getClass().getName())) {
                        View closeView = ((RelativeLayout) mediaView).getChildAt(0);
                        Method method = closeView.getClass().getDeclaredMethod("changeCloseBtnState", new Class[]{int.class});
                        method.setAccessible(true);
                        method.invoke(closeView, 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Full width with wrap-content height, so the template view sets its own height.
                bigImageView.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                // The same reflective call is repeated from a Runnable posted to the view, so it
                // runs later on the UI thread, after the view has been added above.
                mediaView.post(() -> {
                    mediaView.getHeight();

                    try {
                        if ("com.mintegral.msdk.advanced.view.MTGOutNativeAdvancedViewGroup".equals(mediaView.getClass().getName())) {

                            View closeView = ((RelativeLayout) mediaView).getChildAt(0);
                            Method method = closeView.getClass().getDeclaredMethod("changeCloseBtnState", new Class[]{int.class});
                            method.setAccessible(true);
                            method.invoke(closeView, 2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

            }

        } else {//自渲染部分
            // Visibility is restored because a previous template render may have hidden these
            // views.
            titleView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            ctaView.setVisibility(View.VISIBLE);
            logoView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);

            /**
             * Required assets, please ensure that the title, mainImageView and cta button are not null
             */
            View adIconView = customNativeAd.getAdIconView();

            // A fallback icon view is created on every render, even when the network supplies its
            // own icon view.
            ATNativeImageView tempView = new ATNativeImageView(mContext);

            // With no icon view from the network, the icon is loaded from its URL instead.
            if (adIconView == null) {
                iconView.addView(tempView);
                tempView.setImage(customNativeAd.getIconImageUrl());
            } else {
                iconView.addView(adIconView);
            }

            // The choice logo is set only for a non-empty URL; otherwise it stays blank from the
            // earlier reset.
            if (!TextUtils.isEmpty(customNativeAd.getAdChoiceIconUrl())) {
                logoView.setImage(customNativeAd.getAdChoiceIconUrl());
            }

            //main image
            if (mediaView != null) {
                if(mediaView.getParent() != null) {
                    ((ViewGroup)mediaView.getParent()).removeView(mediaView);
                }
                bigImageView.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                // With no media view, the main image is loaded from its URL. This image is added
                // to the click list, whereas a network media view is not.
                ATNativeImageView mainImageView = new ATNativeImageView(mContext);
                mainImageView.setImage(customNativeAd.getMainImageUrl());

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                mainImageView.setLayoutParams(layoutParams);
                bigImageView.addView(mainImageView, layoutParams);

                mClickView.add(mainImageView);
            }

            titleView.setText(customNativeAd.getTitle());
            textView.setText(customNativeAd.getDescriptionText());
            ctaView.setText(customNativeAd.getCallToActionText());

            //optional assets.
            if (!TextUtils.isEmpty(customNativeAd.getAdFrom())) {
                sourceView.setText(customNativeAd.getAdFrom() != null ? customNativeAd.getAdFrom() : "");
                sourceView.setVisibility(View.VISIBLE);
            } else {
                sourceView.setVisibility(View.GONE);
            }

            // Title, description and button are always click targets in a self-rendered ad; the
            // icon is not added.
            mClickView.add(titleView);
            mClickView.add(textView);
            mClickView.add(ctaView);
        }
    }

    /**
     * Returns the live list, not a copy, so the next renderAdView call clears and refills what the
     * caller holds.
     */
    public List<View> getClickView() {
        return mClickView;
    }
}
