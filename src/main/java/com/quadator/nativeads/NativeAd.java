package com.quadator.nativeads;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.galvono.AdUnitSetting;
import com.galvono.JDThirdPartyAdInfo;
import com.quadator.network.AdResponse;

/**
 * 加载成功的原生广告：把渠道的展示、点击转给游戏侧的事件监听
 */
public class NativeAd {

    public interface ImodNativeEventListener {
        void onImpression(View view);

        void onClick(View view);

        void onClose(View view);
    }

    private final AdResponse adResponse;
    private final BaseNativeAd baseNativeAd;
    private ImodNativeEventListener eventListener;

    public NativeAd(@NonNull Context context, @NonNull AdResponse adResponse, @NonNull String adUnitId,
                    @NonNull final BaseNativeAd baseNativeAd, @NonNull ImodAdRenderer renderer,
                    AdUnitSetting adConfig, JDThirdPartyAdInfo thirdPartyAdInfo) {
        this.adResponse = adResponse.setThirdPartyAdInfo(thirdPartyAdInfo);
        this.baseNativeAd = baseNativeAd;
        baseNativeAd.setNativeEventListener(new BaseNativeAd.NativeEventListener() {
            @Override
            public void onAdImpressed() {
                if (eventListener != null) {
                    eventListener.onImpression(baseNativeAd.getNativeAdView());
                }
            }

            @Override
            public void onAdClicked() {
                if (eventListener != null) {
                    eventListener.onClick(baseNativeAd.getNativeAdView());
                }
            }
        });
    }

    @NonNull
    public BaseNativeAd getBaseNativeAd() {
        return baseNativeAd;
    }

    public AdResponse getAdResponse(JDThirdPartyAdInfo thirdPartyAdInfo) {
        return adResponse.setThirdPartyAdInfo(thirdPartyAdInfo);
    }

    public void setImodNativeEventListener(ImodNativeEventListener listener) {
        eventListener = listener;
    }

    public void destroy() {
        baseNativeAd.setNativeEventListener(null);
        baseNativeAd.destroy();
    }
}
