package com.quadator.nativeads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 渠道返回的原生广告；渠道通过notifyAdImpressed/notifyAdClicked上报展示和点击
 */
public abstract class BaseNativeAd {

    public interface NativeEventListener {
        void onAdImpressed();

        void onAdClicked();
    }

    private NativeEventListener nativeEventListener;
    private View nativeAdView;

    public abstract void prepare(@NonNull View view);

    public abstract void clear(@NonNull View view);

    public abstract void destroy();

    public void setNativeEventListener(@Nullable NativeEventListener listener) {
        nativeEventListener = listener;
    }

    /**
     * 渠道渲染好的广告视图，没有时为null
     */
    @Nullable
    public View getNativeAdView() {
        return nativeAdView;
    }

    protected void setNativeAdView(@Nullable View view) {
        nativeAdView = view;
    }

    protected final void notifyAdImpressed() {
        if (nativeEventListener != null) {
            nativeEventListener.onAdImpressed();
        }
    }

    protected final void notifyAdClicked() {
        if (nativeEventListener != null) {
            nativeEventListener.onAdClicked();
        }
    }
}
