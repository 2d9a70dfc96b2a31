package com.quadator.mobileads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.galvono.JDThirdPartyAdInfo;
import com.quadator.common.LifecycleListener;
import com.quadator.nativeads.BaseNativeAd;
import com.quadator.nativeads.CustomEventNative;
import com.quadator.nativeads.NativeErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Network adapters for the tests: each fills when its class data says "fill":"true", else fails
 * with no fill, and records the placements it was asked for in load order.
 */
public final class TestAdapters {

    public static final List<String> loads = new ArrayList<>();

    private TestAdapters() {
    }

    static JDThirdPartyAdInfo info(String placementId) {
        return new JDThirdPartyAdInfo("TestNetwork", placementId, "net-" + placementId);
    }

    public static class Rewarded extends CustomEventRewardedVideo {
        public static Rewarded last;
        String placementId;
        boolean ready;

        @Override
        protected boolean checkAndInitializeSdk(@NonNull Activity activity, @NonNull Map<String, Object> localExtras, @NonNull Map<String, String> serverExtras) {
            return true;
        }

        @NonNull
        @Override
        protected String getAdNetworkId() {
            return placementId;
        }

        @Override
        protected boolean hasVideoAvailable() {
            return ready;
        }

        @Override
        protected void loadWithSdkInitialized(@NonNull Activity activity, @NonNull Map<String, Object> localExtras, @NonNull Map<String, String> serverExtras) {
            placementId = serverExtras.get("placement_id");
            loads.add(placementId);
            last = this;
            if ("true".equals(serverExtras.get("fill"))) {
                ready = true;
                ImodRewardedVideoManager.onRewardedVideoLoadSuccess(Rewarded.class, placementId, info(placementId));
            } else {
                ImodRewardedVideoManager.onRewardedVideoLoadFailure(Rewarded.class, placementId, ImodErrorCode.NETWORK_NO_FILL);
            }
        }

        @Override
        protected void onInvalidate() {
            ready = false;
        }

        @Override
        protected void showVideo() {
            ImodRewardedVideoManager.onRewardedVideoStarted(Rewarded.class, placementId);
        }

        public void rewardAndClose() {
            ImodRewardedVideoManager.onRewardedVideoCompleted(Rewarded.class, placementId);
            ImodRewardedVideoManager.onRewardedVideoClosed(Rewarded.class, placementId);
        }

        @Override
        protected LifecycleListener getLifecycleListener() {
            return null;
        }
    }

    public static class Interstitial extends CustomEventInterstitial {
        public static Interstitial last;
        CustomEventInterstitialListener listener;
        String placementId;

        @Override
        protected void loadInterstitial(@NonNull Context context, @NonNull CustomEventInterstitialListener listener, @NonNull Map<String, Object> localExtras, @NonNull Map<String, String> serverExtras) {
            this.listener = listener;
            placementId = serverExtras.get("placement_id");
            loads.add(placementId);
            last = this;
            if ("true".equals(serverExtras.get("fill"))) {
                listener.onInterstitialLoaded(info(placementId));
            } else {
                listener.onInterstitialFailed(ImodErrorCode.NETWORK_NO_FILL);
            }
        }

        @Override
        protected void showInterstitial() {
            listener.onInterstitialShown(info(placementId));
        }

        public void clickAndClose() {
            listener.onInterstitialClicked(info(placementId));
            listener.onInterstitialDismissed(info(placementId));
        }

        @Override
        protected void onInvalidate() {
        }
    }

    public static class Banner extends CustomEventBanner {
        @Override
        protected void loadBanner(@NonNull Context context, @NonNull CustomEventBannerListener listener, @NonNull Map<String, Object> localExtras, @NonNull Map<String, String> serverExtras) {
            String placementId = serverExtras.get("placement_id");
            loads.add(placementId);
            if ("true".equals(serverExtras.get("fill"))) {
                View view = new View(context);
                view.setTag(placementId);
                listener.onBannerLoaded(view, info(placementId));
                listener.onBannerImpression();
            } else {
                listener.onBannerFailed(ImodErrorCode.NETWORK_NO_FILL);
            }
        }

        @Override
        protected void onInvalidate() {
        }
    }

    public static class Native extends CustomEventNative {
        public static final Map<String, Ad> ads = new HashMap<>();

        public static class Ad extends BaseNativeAd {
            Ad(View view) {
                setNativeAdView(view);
            }

            public void impressAndClick() {
                notifyAdImpressed();
                notifyAdClicked();
            }

            @Override
            public void prepare(@NonNull View view) {
            }

            @Override
            public void clear(@NonNull View view) {
            }

            @Override
            public void destroy() {
            }
        }

        @Override
        protected void loadNativeAd(@NonNull Context context, @NonNull CustomEventNativeListener listener, @NonNull Map<String, Object> localExtras, @NonNull Map<String, String> serverExtras) {
            String placementId = serverExtras.get("placement_id");
            loads.add(placementId);
            if ("true".equals(serverExtras.get("fill"))) {
                View view = new View(context);
                view.setTag(placementId);
                Ad ad = new Ad(view);
                ads.put(placementId, ad);
                listener.onNativeAdLoaded(ad, info(placementId));
            } else {
                listener.onNativeAdFailed(NativeErrorCode.EMPTY_AD_RESPONSE);
            }
        }
    }
}
