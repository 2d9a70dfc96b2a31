/*
 * Turns native ad events into view changes. When an ad view arrives, it shows the scroll container
 * and appends the view to the ad container. Failure, load, show and close events are ignored.
 */
package com.welsatra.card.vip.excitation.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmero.ad.callback.NativeAdCallback;

/**
 * 将广告回调处理为具体的逻辑。
 */
class AdViewCallback implements NativeAdCallback {

    // 持有外部对象。
    final AdDialog owner;
    final ViewGroup container;
    final ScrollView scrollView;

    /**
     * The scroll view and container are the ones passed to showAd, so the callback mutates exactly
     * those views.
     */
    AdViewCallback(AdDialog owner, ScrollView scrollView, ViewGroup container) {
        this.owner = owner;
        this.scrollView = scrollView;
        this.container = container;
    }

    @Override
    public void onAdViewAdded(@NonNull View view) {
        // 有广告的时候再把 ScrollView 显示出来。
        scrollView.setVisibility(View.VISIBLE);
        // The container is not cleared first, so each delivered view is added after any earlier
        // ones.
        container.addView(view);
    }

    @Override
    public void onFailed(@Nullable String event) {

    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void onShown() {

    }

    @Override
    public void onClose() {

    }
}
