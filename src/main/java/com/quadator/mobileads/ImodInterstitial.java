package com.quadator.mobileads;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.galvono.AdMasterManager;
import com.galvono.AdNetworkStrategy;
import com.galvono.AdUnitSetting;
import com.galvono.EntryInfo;
import com.galvono.JDThirdPartyAdInfo;
import com.galvono.MopubAdTracker;
import com.quadator.common.util.Reflection;
import com.quadator.network.AdLoader;
import com.quadator.network.AdResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 一个插屏广告单元：按瀑布流加载渠道适配器，展示时应用插屏的全局频次规则
 */
public class ImodInterstitial implements CustomEventInterstitial.CustomEventInterstitialListener, AdLoader.Listener {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(ImodInterstitial interstitial);

        void onInterstitialFailed(ImodInterstitial interstitial, ImodErrorCode errorCode);

        void onInterstitialShown(ImodInterstitial interstitial);

        void onInterstitialClicked(ImodInterstitial interstitial);

        void onInterstitialDismissed(ImodInterstitial interstitial);
    }

    static InterstitialAdListener gameListener;
    static final Map<String, ImodInterstitial> interstitials = new HashMap<>();

    private final Activity activity;
    private final String adUnitId;
    private AdLoader loader;
    private CustomEventInterstitial event;
    private AdResponse lastAdResponse;
    private String currentTryToShowGameEntry = "";
    private boolean ready;
    private boolean showing;

    ImodInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public static void setGameInterstitialListener(InterstitialAdListener listener) {
        gameListener = listener;
    }

    public static boolean hasInterstitial(String gameEntry) {
        if (AdMasterManager.forbiddenEntries.contains(gameEntry)) {
            return false;
        }
        ImodInterstitial interstitial = interstitials.get(AdMasterManager.pickAdUnit(gameEntry, "interstitial"));
        return interstitial != null && interstitial.ready;
    }

    public static void ShowInterstitial(String gameEntry) {
        if (!hasInterstitial(gameEntry)) {
            MopubAdTracker.logError("ImodInterstitial---no interstitial for entry:" + gameEntry);
            return;
        }
        if (!canShowNow(System.currentTimeMillis())) {
            MopubAdTracker.logInfo("ImodInterstitial---interstitial limited for entry:" + gameEntry);
            return;
        }
        ImodInterstitial interstitial = interstitials.get(AdMasterManager.pickAdUnit(gameEntry, "interstitial"));
        interstitial.currentTryToShowGameEntry = gameEntry;
        interstitial.showing = true;
        interstitial.event.showInterstitial();
    }

    /**
     * 插屏全局规则：启动冷却、展示间隔、每日上限，以及每N次触发展示一次
     */
    static boolean canShowNow(long now) {
        if (!AdMasterManager.interstitialTimingEnabled) {
            return true;
        }
        if (now - AdMasterManager.lastInitTime < AdMasterManager.interstitialStartupCoolDown) {
            return false;
        }
        if (now - AdMasterManager.interstitialShowTime < AdMasterManager.interstitialCoolDown) {
            return false;
        }
        if (AdMasterManager.getTodayShowCount("interstitial", null) >= AdMasterManager.interstitialMaxDaily) {
            return false;
        }
        if (++AdMasterManager.counter < AdMasterManager.interstitialShowTriggerTimes) {
            return false;
        }
        AdMasterManager.counter = 0;
        return true;
    }

    public String getCurrentTryToShowGameEntry() {
        return currentTryToShowGameEntry;
    }

    public AdResponse getLastAdResponse() {
        return lastAdResponse;
    }

    void load() {
        AdUnitSetting setting = AdMasterManager.getAdUnits().get(adUnitId);
        if (setting == null) {
            return;
        }
        ImodInterstitial old = interstitials.put(adUnitId, this);
        if (old != null) {
            old.invalidate();
        }
        MopubAdTracker.reportStartLoadAd("interstitial", adUnitId, UUID.randomUUID().toString().replaceAll("-", ""), null);
        loader = new AdLoader(setting, "interstitial", this);
        loader.loadNextAd(null);
    }

    private void invalidate() {
        if (event != null) {
            event.onInvalidate();
            event = null;
        }
        ready = false;
        showing = false;
    }

    @Override
    public void onSuccess(@NonNull AdResponse response) {
        lastAdResponse = response;
        try {
            event = Reflection.instantiateClassWithEmptyConstructor(response.getCustomEventClassName(), CustomEventInterstitial.class);
        } catch (Exception e) {
            MopubAdTracker.logError("ImodInterstitial---no custom event:" + response.getCustomEventClassName());
            loader.loadNextAd(ImodErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }
        event.loadInterstitial(activity, this, new HashMap<String, Object>(), response.getServerExtras());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        interstitials.remove(adUnitId);
        MopubAdTracker.reportFailLoadAdWithError("interstitial", adUnitId, ImodErrorCode.NO_FILL, 1);
        if (gameListener != null) {
            gameListener.onInterstitialFailed(this, ImodErrorCode.NO_FILL);
        }
    }

    @Override
    public void onInterstitialLoaded(JDThirdPartyAdInfo thirdPartyAdInfo) {
        ready = true;
        lastAdResponse.setThirdPartyAdInfo(thirdPartyAdInfo);
        loader.creativeDownloadSuccess();
        AdMasterManager.getEntryMap().put(adUnitId, new EntryInfo(lastAdResponse.getNetworkType()));
        MopubAdTracker.reportSuccLoadAd("interstitial", adUnitId, lastAdResponse);
        if (gameListener != null) {
            gameListener.onInterstitialLoaded(this);
        }
    }

    /**
     * 加载中失败则尝试瀑布流的下一个渠道；展示失败则通知游戏，广告单元稍后重新加载
     */
    @Override
    public void onInterstitialFailed(ImodErrorCode errorCode) {
        if (showing) {
            MopubAdTracker.reportFailLoadAd(lastAdResponse, errorCode.toString());
            interstitials.remove(adUnitId);
            invalidate();
            if (gameListener != null) {
                gameListener.onInterstitialFailed(this, errorCode);
            }
            return;
        }
        MopubAdTracker.reportAdapterError(lastAdResponse, errorCode.toString(), errorCode.getIntCode());
        invalidate();
        loader.loadNextAd(errorCode);
    }

    @Override
    public void onInterstitialShown(JDThirdPartyAdInfo thirdPartyAdInfo) {
        AdMasterManager.interstitialShowTime = System.currentTimeMillis();
        AdMasterManager.addInterstitialShowCount("interstitial", null);
        MopubAdTracker.reportStartPlayAd("interstitial", adUnitId, currentTryToShowGameEntry, lastAdResponse);
        if (gameListener != null) {
            gameListener.onInterstitialShown(this);
        }
    }

    @Override
    public void onInterstitialClicked(JDThirdPartyAdInfo thirdPartyAdInfo) {
        MopubAdTracker.reportClickAd("interstitial", adUnitId, currentTryToShowGameEntry, lastAdResponse);
        if (gameListener != null) {
            gameListener.onInterstitialClicked(this);
        }
    }

    @Override
    public void onInterstitialDismissed(JDThirdPartyAdInfo thirdPartyAdInfo) {
        MopubAdTracker.reportClosePlayAd("interstitial", adUnitId, currentTryToShowGameEntry, lastAdResponse);
        String network = lastAdResponse.getNetworkType();
        AdNetworkStrategy strategy = AdMasterManager.getNetworkStrategies().get(network);
        if (strategy != null) {
            strategy.setInterstitialLastCloseTime(System.currentTimeMillis());
        }
        AdMasterManager.addInterstitialShowCount("ins", network);
        interstitials.remove(adUnitId);
        invalidate();
        if (gameListener != null) {
            gameListener.onInterstitialDismissed(this);
        }
    }
}
