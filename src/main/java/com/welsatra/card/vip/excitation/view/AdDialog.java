/*
 * Base for dialog content that can host a native ad. showAd asks NativeAdManager for an ad and
 * passes an AdViewCallback bound to the given containers. onDismiss is an empty hook that the
 * click listeners call.
 */
package com.welsatra.card.vip.excitation.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.obmero.ad.manager.NativeAdManager;

/**
 * 带广告位的弹窗内容基类。
 */
public abstract class AdDialog {

    public void showAd(String adPosition, ViewGroup adContainer, ScrollView scrollContainer, String tag, Activity activity, int width) {
        // A null activity skips the load entirely, so no callback fires and the containers stay
        // untouched.
        if (activity == null) {
            return;
        }
        NativeAdManager.INSTANCE.loadNativeAd(adPosition, tag, width, activity, new AdViewCallback(this, scrollContainer, adContainer), -1);
    }

    public void onDismiss() {}

}
