package com.quadator.mobileads;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.galvono.JDThirdPartyAdInfo;

import java.util.Map;

/**
 * 横幅渠道适配器基类，由AdViewController按类名反射创建
 */
public abstract class CustomEventBanner {

    protected abstract void loadBanner(@NonNull Context context,
                                       @NonNull CustomEventBannerListener customEventBannerListener,
                                       @NonNull Map<String, Object> localExtras,
                                       @NonNull Map<String, String> serverExtras);

    protected abstract void onInvalidate();

    public interface CustomEventBannerListener {
        void onBannerLoaded(View bannerView, JDThirdPartyAdInfo thirdPartyAdInfo);

        void onBannerFailed(ImodErrorCode errorCode);

        void onBannerClicked(JDThirdPartyAdInfo thirdPartyAdInfo);

        void onBannerImpression();

        void onBannerExpanded();

        void onBannerCollapsed();
    }
}
