package com.quadator.mobileads;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.galvono.AdMasterManager;
import com.galvono.AdUnitSetting;
import com.galvono.EntryInfo;
import com.galvono.JDThirdPartyAdInfo;
import com.galvono.MopubAdTracker;
import com.quadator.common.util.Dips;
import com.quadator.common.util.Reflection;
import com.quadator.network.AdLoader;
import com.quadator.network.AdResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * ImodView的加载控制：按瀑布流加载横幅渠道适配器，把结果交给视图和它的监听
 */
public class AdViewController implements InternalCustomEventBannerListener, AdLoader.Listener {

    /* 按服务器下发尺寸显示的渠道视图 */
    private static final WeakHashMap<View, Boolean> honorServerDimensions = new WeakHashMap<>();

    private final ImodView imodView;
    String adUnitId;
    AdResponse mAdResponse;
    private AdLoader loader;
    private CustomEventBanner event;

    AdViewController(ImodView imodView) {
        this.imodView = imodView;
    }

    public static void setShouldHonorServerDimensions(View view) {
        honorServerDimensions.put(view, true);
    }

    void loadAd() {
        AdUnitSetting setting = AdMasterManager.getAdUnits().get(adUnitId);
        if (setting == null) {
            MopubAdTracker.logError("AdViewController---unknown adUnitId:" + adUnitId);
            return;
        }
        invalidate();
        MopubAdTracker.reportStartLoadAd("banner", adUnitId, UUID.randomUUID().toString().replaceAll("-", ""), null);
        loader = new AdLoader(setting, "banner", this);
        loader.loadNextAd(null);
    }

    void invalidate() {
        if (event != null) {
            event.onInvalidate();
            event = null;
        }
    }

    @Override
    public void onSuccess(@NonNull AdResponse response) {
        mAdResponse = response;
        try {
            event = Reflection.instantiateClassWithEmptyConstructor(response.getCustomEventClassName(), CustomEventBanner.class);
        } catch (Exception e) {
            MopubAdTracker.logError("AdViewController---no custom event:" + response.getCustomEventClassName());
            loader.loadNextAd(ImodErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }
        Map<String, Object> localExtras = new HashMap<>();
        localExtras.put("width", response.getWidth());
        localExtras.put("height", response.getHeight());
        event.loadBanner(imodView.getContext(), this, localExtras, response.getServerExtras());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MopubAdTracker.reportFailLoadAdWithError("banner", adUnitId, ImodErrorCode.NO_FILL, 1);
        if (imodView.getBannerAdListener() != null) {
            imodView.getBannerAdListener().onBannerFailed(imodView, ImodErrorCode.NO_FILL);
        }
    }

    @Override
    public void onBannerLoaded(View bannerView, JDThirdPartyAdInfo thirdPartyAdInfo) {
        mAdResponse.setThirdPartyAdInfo(thirdPartyAdInfo);
        loader.creativeDownloadSuccess();
        imodView.removeAllViews();
        if (honorServerDimensions.containsKey(bannerView) && mAdResponse.getWidth() != null && mAdResponse.getHeight() != null) {
            imodView.addView(bannerView, new FrameLayout.LayoutParams(Dips.asIntPixels(mAdResponse.getWidth(), imodView.getContext()),
                    Dips.asIntPixels(mAdResponse.getHeight(), imodView.getContext()), Gravity.CENTER));
        } else {
            imodView.addView(bannerView);
        }
        AdMasterManager.getEntryMap().put(adUnitId, new EntryInfo(mAdResponse.getNetworkType()));
        MopubAdTracker.reportSuccLoadAd("banner", adUnitId, mAdResponse);
        if (imodView.getBannerAdListener() != null) {
            imodView.getBannerAdListener().onBannerLoaded(imodView);
        }
    }

    @Override
    public void onBannerFailed(ImodErrorCode errorCode) {
        MopubAdTracker.reportAdapterError(mAdResponse, errorCode.toString(), errorCode.getIntCode());
        invalidate();
        loader.loadNextAd(errorCode);
    }

    @Override
    public void onBannerClicked(JDThirdPartyAdInfo thirdPartyAdInfo) {
        MopubAdTracker.reportClickAd("banner", adUnitId, AdMasterManager.getPlacementId(adUnitId), mAdResponse);
        if (imodView.getBannerAdListener() != null) {
            imodView.getBannerAdListener().onBannerClicked(imodView);
        }
    }

    @Override
    public void onBannerImpression() {
        MopubAdTracker.reportStartPlayAd("banner", adUnitId, AdMasterManager.getPlacementId(adUnitId), mAdResponse);
    }

    @Override
    public void onBannerExpanded() {
        if (imodView.getBannerAdListener() != null) {
            imodView.getBannerAdListener().onBannerExpanded(imodView);
        }
    }

    @Override
    public void onBannerCollapsed() {
        if (imodView.getBannerAdListener() != null) {
            imodView.getBannerAdListener().onBannerCollapsed(imodView);
        }
    }

    @Override
    public void onPauseAutoRefresh() {
    }

    @Override
    public void onResumeAutoRefresh() {
    }
}
