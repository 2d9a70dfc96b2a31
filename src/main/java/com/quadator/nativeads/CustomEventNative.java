package com.quadator.nativeads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvono.JDThirdPartyAdInfo;

import java.util.Map;

/**
 * 原生渠道适配器基类，由ImodNative按类名反射创建
 */
public abstract class CustomEventNative {

    protected abstract void loadNativeAd(@NonNull Context context,
                                         @NonNull CustomEventNativeListener customEventNativeListener,
                                         @NonNull Map<String, Object> localExtras,
                                         @NonNull Map<String, String> serverExtras);

    public interface CustomEventNativeListener {
        void onNativeAdLoaded(@NonNull BaseNativeAd nativeAd, JDThirdPartyAdInfo thirdPartyAdInfo);

        void onNativeAdFailed(NativeErrorCode errorCode);

        default void onNativeClick(@NonNull BaseNativeAd nativeAd) {
            nativeAd.notifyAdClicked();
        }

        default void onNativeImpression(@NonNull BaseNativeAd nativeAd) {
            nativeAd.notifyAdImpressed();
        }
    }
}
