package com.quadator.mobileads;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.galvono.AdMasterManager;
import com.galvono.AdNetworkStrategy;
import com.galvono.AdUnitSetting;
import com.galvono.EntryInfo;
import com.galvono.JDThirdPartyAdInfo;
import com.galvono.MopubAdTracker;
import com.obmero.DOMIRewardedVideoListener;
import com.quadator.common.Imod;
import com.quadator.common.util.Reflection;
import com.quadator.network.AdLoader;
import com.quadator.network.AdResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 激励视频的加载与展示：每个广告单元按瀑布流加载一个渠道适配器，适配器通过静态回调上报结果
 */
public class ImodRewardedVideoManager {

    static final Map<String, RewardedAdData> ads = new HashMap<>();

    private ImodRewardedVideoManager() {
    }

    static final class RewardedAdData implements AdLoader.Listener {
        final String adUnitId;
        final Activity activity;
        AdLoader loader;
        CustomEventRewardedVideo event;
        AdResponse response;
        boolean loaded;
        String gameEntry = "";

        RewardedAdData(String adUnitId, Activity activity) {
            this.adUnitId = adUnitId;
            this.activity = activity;
        }

        @Override
        public void onSuccess(@NonNull AdResponse adResponse) {
            response = adResponse;
            try {
                event = Reflection.instantiateClassWithEmptyConstructor(adResponse.getCustomEventClassName(), CustomEventRewardedVideo.class);
            } catch (Exception e) {
                MopubAdTracker.logError("ImodRewardedVideoManager---no custom event:" + adResponse.getCustomEventClassName());
                event = null;
                loader.loadNextAd(ImodErrorCode.ADAPTER_CONFIGURATION_ERROR);
                return;
            }
            event.loadCustomEvent(activity, new HashMap<String, Object>(), adResponse.getServerExtras());
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            ads.remove(adUnitId);
            MopubAdTracker.reportFailLoadAdWithError("reward", adUnitId, ImodErrorCode.NO_FILL, 1);
            DOMIRewardedVideoListener listener = ImodRewardedVideos.gameListener;
            if (listener != null) {
                listener.onRewardedVideoLoadFailure(AdMasterManager.getPlacementId(adUnitId), ImodErrorCode.NO_FILL.getIntCode(), ImodErrorCode.NO_FILL.toString());
            }
        }

        String entry() {
            return gameEntry.isEmpty() ? AdMasterManager.getPlacementId(adUnitId) : gameEntry;
        }
    }

    /**
     * 开始加载广告单元；需要当前Activity
     */
    static void loadVideo(String adUnitId) {
        AdUnitSetting setting = AdMasterManager.getAdUnits().get(adUnitId);
        Activity activity = Imod.getActivity();
        if (setting == null || activity == null) {
            MopubAdTracker.reportFailLoadAdWithError("reward", adUnitId, ImodErrorCode.INTERNAL_ERROR, 0);
            return;
        }
        RewardedAdData old = ads.remove(adUnitId);
        if (old != null && old.event != null) {
            old.event.onInvalidate();
        }
        RewardedAdData data = new RewardedAdData(adUnitId, activity);
        ads.put(adUnitId, data);
        MopubAdTracker.reportStartLoadAd("reward", adUnitId, UUID.randomUUID().toString().replaceAll("-", ""), null);
        data.loader = new AdLoader(setting, "reward", data);
        data.loader.loadNextAd(null);
    }

    static boolean hasVideo(String adUnitId) {
        RewardedAdData data = ads.get(adUnitId);
        return data != null && data.loaded && data.event != null && data.event.hasVideoAvailable();
    }

    static void showVideo(String adUnitId, String gameEntry) {
        RewardedAdData data = ads.get(adUnitId);
        data.gameEntry = gameEntry;
        data.event.showVideo();
    }

    private static RewardedAdData find(Class<? extends CustomEventRewardedVideo> eventClass, String adNetworkId) {
        for (RewardedAdData data : ads.values()) {
            if (data.event != null && data.event.getClass() == eventClass && TextUtils.equals(data.event.getAdNetworkId(), adNetworkId)) {
                return data;
            }
        }
        return null;
    }

    private static DOMIRewardedVideoListener listener() {
        return ImodRewardedVideos.gameListener;
    }

    public static void onRewardedVideoLoadSuccess(Class<? extends CustomEventRewardedVideo> eventClass, String adNetworkId, JDThirdPartyAdInfo info) {
        RewardedAdData data = find(eventClass, adNetworkId);
        if (data == null) {
            return;
        }
        data.loaded = true;
        data.response.setThirdPartyAdInfo(info);
        data.loader.creativeDownloadSuccess();
        AdMasterManager.getEntryMap().put(data.adUnitId, new EntryInfo(data.response.getNetworkType()));
        MopubAdTracker.reportSuccLoadAd("reward", data.adUnitId, data.response);
        if (listener() != null) {
            listener().onRewardedVideoLoadSuccess(data.entry(), MopubAdTracker.getAdInfo(data.response));
        }
    }

    /**
     * 当前渠道加载失败，继续瀑布流中的下一个渠道
     */
    public static void onRewardedVideoLoadFailure(Class<? extends CustomEventRewardedVideo> eventClass, String adNetworkId, ImodErrorCode errorCode) {
        RewardedAdData data = find(eventClass, adNetworkId);
        if (data == null) {
            return;
        }
        MopubAdTracker.reportAdapterError(data.response, errorCode.toString(), errorCode.getIntCode());
        data.event.onInvalidate();
        data.event = null;
        data.loader.loadNextAd(errorCode);
    }

    public static void onRewardedVideoStarted(Class<? extends CustomEventRewardedVideo> eventClass, String adNetworkId) {
        RewardedAdData data = find(eventClass, adNetworkId);
        if (data == null) {
            return;
        }
        MopubAdTracker.reportStartPlayAd("reward", data.adUnitId, data.gameEntry, data.response);
        if (listener() != null) {
            listener().onRewardedVideoStarted(data.gameEntry, MopubAdTracker.getAdInfo(data.response));
        }
    }

    public static void onRewardedVideoClicked(Class<? extends CustomEventRewardedVideo> eventClass, String adNetworkId) {
        RewardedAdData data = find(eventClass, adNetworkId);
        if (data == null) {
            return;
        }
        MopubAdTracker.reportClickAd("reward", data.adUnitId, data.gameEntry, data.response);
        if (listener() != null) {
            listener().onRewardedVideoClicked(data.gameEntry, MopubAdTracker.getAdInfo(data.response));
        }
    }

    /**
     * 用户获得奖励
     */
    public static void onRewardedVideoCompleted(Class<? extends CustomEventRewardedVideo> eventClass, String adNetworkId) {
        RewardedAdData data = find(eventClass, adNetworkId);
        if (data == null) {
            return;
        }
        MopubAdTracker.reportFinishPlayAd("reward", data.adUnitId, data.gameEntry, data.response);
        if (listener() != null) {
            listener().onRewardedVideoCompleted(data.gameEntry, MopubAdTracker.getAdInfo(data.response));
        }
    }

    /**
     * 关闭后记录渠道关闭时间和当日次数，广告单元回到加载队列
     */
    public static void onRewardedVideoClosed(Class<? extends CustomEventRewardedVideo> eventClass, String adNetworkId) {
        RewardedAdData data = find(eventClass, adNetworkId);
        if (data == null) {
            return;
        }
        MopubAdTracker.reportClosePlayAd("reward", data.adUnitId, data.gameEntry, data.response);
        String network = data.response.getNetworkType();
        AdNetworkStrategy strategy = AdMasterManager.getNetworkStrategies().get(network);
        if (strategy != null) {
            strategy.setRewardLastCloseTime(System.currentTimeMillis());
        }
        AdMasterManager.addInterstitialShowCount("rew", network);
        AdMasterManager.clearPlacementId(data.adUnitId);
        ads.remove(data.adUnitId);
        data.event.onInvalidate();
        if (listener() != null) {
            listener().onRewardedVideoClosed(data.gameEntry, MopubAdTracker.getAdInfo(data.response));
        }
    }

    public static void onRewardedVideoPlaybackError(Class<? extends CustomEventRewardedVideo> eventClass, String adNetworkId, ImodErrorCode errorCode) {
        RewardedAdData data = find(eventClass, adNetworkId);
        if (data == null) {
            return;
        }
        MopubAdTracker.reportFailLoadAd(data.response, errorCode.toString());
        AdMasterManager.clearPlacementId(data.adUnitId);
        ads.remove(data.adUnitId);
        data.event.onInvalidate();
        if (listener() != null) {
            listener().onRewardedVideoPlaybackError(data.gameEntry, errorCode.getIntCode(), errorCode.toString());
        }
    }
}
