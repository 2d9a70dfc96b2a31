package com.quadator.mobileads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galvono.JDThirdPartyAdInfo;

import java.util.Map;

/**
 * 插屏渠道适配器基类，由ImodInterstitial按类名反射创建
 */
public abstract class CustomEventInterstitial {

    protected abstract void loadInterstitial(@NonNull Context context,
                                             @NonNull CustomEventInterstitialListener customEventInterstitialListener,
                                             @NonNull Map<String, Object> localExtras,
                                             @NonNull Map<String, String> serverExtras);

    protected abstract void showInterstitial();

    protected abstract void onInvalidate();

    public interface CustomEventInterstitialListener {
        void onInterstitialLoaded(JDThirdPartyAdInfo thirdPartyAdInfo);

        void onInterstitialFailed(ImodErrorCode errorCode);

        void onInterstitialShown(JDThirdPartyAdInfo thirdPartyAdInfo);

        void onInterstitialClicked(JDThirdPartyAdInfo thirdPartyAdInfo);

        void onInterstitialDismissed(JDThirdPartyAdInfo thirdPartyAdInfo);
    }
}
