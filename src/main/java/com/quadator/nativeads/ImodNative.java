package com.quadator.nativeads;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.base.util.ThreadUtil;
import com.galvono.AdMasterManager;
import com.galvono.AdUnitSetting;
import com.galvono.JDThirdPartyAdInfo;
import com.galvono.MopubAdTracker;
import com.obmero.DomiSDKNativeAdListener;
import com.obmero.DomiSDKNativeCustomAdListener;
import com.quadator.common.util.Reflection;
import com.quadator.network.AdLoader;
import com.quadator.network.AdResponse;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 一个原生广告单元的请求：按瀑布流加载渠道适配器，结果交给networkListener
 */
public class ImodNative {

    public interface ImodNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd, JDThirdPartyAdInfo jdThirdPartyAdInfo);

        void onNativeFail(NativeErrorCode errorCode);
    }

    static DomiSDKNativeAdListener mGameListener;
    static DomiSDKNativeCustomAdListener mGameListenerCustom;

    private final WeakReference<Context> contextRef;
    final String adUnitId;
    final ImodNativeNetworkListener networkListener;
    AdLoader adLoader;
    CustomEventNative nativeAdapter;
    AdUnitSetting adConfig;
    private AdResponse lastResponse;
    private String currentTryToShowGameEntry = "";

    public ImodNative(@NonNull Context context, @NonNull String adUnitId, @NonNull ImodNativeNetworkListener networkListener) {
        this.contextRef = new WeakReference<>(context);
        this.adUnitId = adUnitId;
        this.networkListener = networkListener;
    }

    public static void setGameNativeListener(DomiSDKNativeAdListener listener) {
        mGameListener = listener;
    }

    public static void setGameNativeCustomListener(DomiSDKNativeCustomAdListener listener) {
        mGameListenerCustom = listener;
    }

    public static boolean hasNativeAd(String gameEntry) {
        if (AdMasterManager.forbiddenEntries.contains(gameEntry)) {
            return false;
        }
        String adUnitId = AdMasterManager.pickAdUnit(gameEntry, "native");
        return adUnitId.length() > 0 && JDNativeManager.nativeAdViewMap.containsKey(adUnitId);
    }

    /**
     * 在窗口中展示入口下已缓存的原生广告
     * @param position 0底部，1顶部，其他居中
     * @param redPointPosition 关闭点位置，由广告视图自身绘制
     */
    public static void showNativeAdFixed(String gameEntry, int position, int redPointPosition) {
        if (!hasNativeAd(gameEntry)) {
            MopubAdTracker.logError("ImodNative---no native ad for entry:" + gameEntry);
            return;
        }
        String adUnitId = AdMasterManager.pickAdUnit(gameEntry, "native");
        ImodNative imodNative = JDNativeManager.imodNativeMap.get(adUnitId);
        if (imodNative != null) {
            MopubAdTracker.reportStartPlayAd("native", adUnitId, gameEntry,
                    imodNative.getAdResponse(JDNativeManager.thirdPartyAdInfoMap.get(adUnitId)));
        }
        ThreadUtil.runOnMainThread(new GameEntryShowTask(adUnitId, gameEntry, position, 0));
    }

    /**
     * 按样式加载一条自定义原生广告，视图通过自定义监听交给游戏
     * @param adKey 广告样式
     */
    public static void showNativeAdFixed(String gameEntry, String adKey, Context context) {
        String adUnitId = AdMasterManager.forbiddenEntries.contains(gameEntry) ? "" : AdMasterManager.pickNativeAdUnit(gameEntry, "native", adKey);
        if (adUnitId.length() == 0 || context == null) {
            if (mGameListenerCustom != null) {
                mGameListenerCustom.onNativeAdLoadFail(gameEntry, "no native ad unit for " + adKey, -1);
            }
            return;
        }
        JDNativeManager.customAdUnitId = adUnitId;
        ImodNative imodNative = new ImodNative(context, adUnitId, new CustomAdLoadListener(gameEntry, adKey));
        imodNative.setCurrentTryToShowGameEntry(gameEntry);
        imodNative.makeRequest();
    }

    public static void closeNativeAd(String gameEntry) {
        JDNativeManager.closeTargetAdUnit(gameEntry, false);
    }

    public void makeRequest() {
        adConfig = AdMasterManager.getAdUnits().get(adUnitId);
        if (adConfig == null) {
            networkListener.onNativeFail(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
            return;
        }
        MopubAdTracker.reportStartLoadAd("native", adUnitId, UUID.randomUUID().toString().replaceAll("-", ""), null);
        adLoader = new AdLoader(adConfig, "native", new AdLoaderCallback(this));
        adLoader.loadNextAd(null);
    }

    void onAdLoadError(VolleyError error) {
        MopubAdTracker.logError("ImodNative---" + adUnitId + " no fill:" + error.getMessage());
        networkListener.onNativeFail(NativeErrorCode.EMPTY_AD_RESPONSE);
    }

    void handleResponse(AdResponse response) {
        lastResponse = response;
        Context context = getContextOrNull();
        if (context == null) {
            return;
        }
        try {
            nativeAdapter = Reflection.instantiateClassWithEmptyConstructor(response.getCustomEventClassName(), CustomEventNative.class);
        } catch (Exception e) {
            MopubAdTracker.logError("ImodNative---no custom event:" + response.getCustomEventClassName());
            notifyLoadFailed("", NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
            return;
        }
        Map<String, Object> localExtras = new HashMap<>();
        localExtras.put("width", JDNativeManager.nativeWidth);
        nativeAdapter.loadNativeAd(context, new NativeAdLoadCallback(this, response), localExtras, response.getServerExtras());
    }

    /**
     * 当前渠道失败，继续瀑布流中的下一个渠道
     */
    void notifyLoadFailed(String reason, NativeErrorCode errorCode) {
        if (lastResponse != null) {
            MopubAdTracker.reportAdapterError(lastResponse, errorCode.toString(), errorCode.getIntCode());
        }
        adLoader.loadNextAd(errorCode);
    }

    @Nullable
    Context getContextOrNull() {
        return contextRef.get();
    }

    public AdResponse getAdResponse(JDThirdPartyAdInfo thirdPartyAdInfo) {
        return lastResponse == null ? null : lastResponse.setThirdPartyAdInfo(thirdPartyAdInfo);
    }

    public String getCurrentTryToShowGameEntry() {
        return currentTryToShowGameEntry;
    }

    public void setCurrentTryToShowGameEntry(String gameEntry) {
        currentTryToShowGameEntry = gameEntry;
    }
}
