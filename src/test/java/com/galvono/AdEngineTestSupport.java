package com.galvono;

import static org.junit.Assert.assertTrue;

import com.android.volley.RequestQueue;
import com.quadator.common.Imod;
import com.quadator.common.util.PreloadWebView;
import com.quadator.interact.JDInteractManager;
import com.quadator.mobileads.ImodInterstitial;
import com.quadator.mobileads.ImodRewardedVideos;
import com.quadator.mobileads.JDBannerManager;
import com.quadator.nativeads.ImodNative;
import com.quadator.nativeads.JDNativeManager;
import com.quadator.network.Networking;
import com.quadator.splashads.JDSplashManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The engine's static state back to a fresh process, and the ad configs the tests serve. */
public final class AdEngineTestSupport {

    private AdEngineTestSupport() {
    }

    /** A fresh engine whose ad host is the backend stand-in. */
    public static void reset(String backend) {
        Class<?> m = AdMasterManager.class;
        for (String name : new String[]{"entryMap", "strategyByNetwork", "adUnits", "itemCache", "adUnitsByPlacement",
                "entryPlacements", "highestPrices", "placementIds", "loadingWindow", "biddingConfigs"}) {
            ReflectionHelpers.setStaticField(m, name, new HashMap<>());
        }
        ReflectionHelpers.setStaticField(m, "pendingAdUnitIds", new HashSet<>());
        ReflectionHelpers.setStaticField(m, "forbiddenEntries", new HashSet<>());
        ReflectionHelpers.setStaticField(m, "currentItems", new ArrayList<>());
        ReflectionHelpers.setStaticField(m, "previousLoadingList", new ArrayList<>());
        ReflectionHelpers.setStaticField(m, "smartAdsTypes", new JSONArray());
        ReflectionHelpers.setStaticField(m, "initialized", false);
        ReflectionHelpers.setStaticField(m, "inGameParams", null);
        AdMasterManager.setAdHost(backend);
        AdMasterManager.setBiddingHost(backend);
        AdMasterManager.apiVersion = "v0.4";
        AdMasterManager.interstitialCoolDown = 0;
        AdMasterManager.interstitialShowTime = 0;
        AdMasterManager.interstitialStartupCoolDown = 0;
        AdMasterManager.interstitialMaxDaily = 999;
        AdMasterManager.interstitialShowTriggerTimes = 0;
        AdMasterManager.counter = 0;
        AdMasterManager.lastInitTime = 0;
        ReflectionHelpers.setStaticField(m, "preferences", null);
        AdMasterManager.appContext = null;
        AdMasterManager.interactLoadUrl = null;
        AdMasterManager.interactReloadUrl = null;
        MopubAdTracker.initialized = false;
        MopubAdTracker.contextRef = null;
        MopubAdTracker.puid = "";
        MopubAdTracker.uid = "";

        Imod.setInGameOnlineParamsListener(null);
        ReflectionHelpers.setStaticField(Imod.class, "activityRef", null);
        Imod.getAdapterConfigurations().clear();
        clear(ReflectionHelpers.getStaticField(classNamed("com.quadator.mobileads.ImodRewardedVideoManager"), "ads"));
        clear(ReflectionHelpers.getStaticField(ImodInterstitial.class, "interstitials"));
        ImodRewardedVideos.setGameRewardedVideoListener(null);
        ImodInterstitial.setGameInterstitialListener(null);
        ImodNative.setGameNativeListener(null);
        ImodNative.setGameNativeCustomListener(null);
        for (String name : new String[]{"imodNativeMap", "containerMap", "nativeAdViewMap"}) {
            clear(ReflectionHelpers.getStaticField(JDNativeManager.class, name));
        }
        ReflectionHelpers.setStaticField(JDNativeManager.class, "windowManager", null);
        ReflectionHelpers.setStaticField(JDNativeManager.class, "thirdPartyAdInfoMap", null);
        JDNativeManager.currentAdUnitId = null;
        JDNativeManager.customAdUnitId = null;
        for (String name : new String[]{"ref", "adUnitId", "mWindowManager", "params"}) {
            ReflectionHelpers.setStaticField(JDBannerManager.class, name, null);
        }
        ReflectionHelpers.setStaticField(JDBannerManager.class, "pendingShow", false);
        ReflectionHelpers.setStaticField(JDBannerManager.class, "hasPendingAd", false);
        ReflectionHelpers.setStaticField(JDBannerManager.class, "firstShow", true);
        clear(ReflectionHelpers.getStaticField(JDBannerManager.class, "containers"));
        JDSplashManager.adListener = null;
        JDSplashManager.destory();
        ReflectionHelpers.setStaticField(JDSplashManager.class, "isShowing", false);
        ReflectionHelpers.setStaticField(JDSplashManager.class, "pendingShow", false);
        JDInteractManager.preLoadVideoUrl = null;
        JDInteractManager.getInstance().setInteractAdListener(null);
        JDInteractManager.getInstance().setImageInteractAdListener(null);
        JDInteractManager.getInstance().setVideoInteractListener(null);
        PreloadWebView.getmCachedWebViewStack().clear();
        RequestQueue queue = ReflectionHelpers.getStaticField(Networking.class, "requestQueue");
        if (queue != null) {
            queue.stop();
        }
        ReflectionHelpers.setStaticField(Networking.class, "requestQueue", null);
        ReflectionHelpers.setStaticField(classNamed("com.quadator.common.util.PreloadManager"), "instance", null);
        ReflectionHelpers.setStaticField(classNamed("com.quadator.common.util.ProxyVideoCacheManager"), "proxy", null);
    }

    private static void clear(Object collection) {
        if (collection instanceof Map) {
            ((Map<?, ?>) collection).clear();
        } else {
            ((Collection<?>) collection).clear();
        }
    }

    private static Class<?> classNamed(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, moving its clock, until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    /** An app's ad model: its load and show strategies, in-game params and network strategies. */
    public static JSONObject app(int maxConcurrent, String pickStrategy) throws JSONException {
        return new JSONObject()
                .put("ruleName", "rule-1").put("adModelName", "model-1")
                .put("loadStrategy", new JSONObject().put("maxConcurrent", maxConcurrent).put("waitingTime", 30000))
                .put("showStrategy", new JSONObject().put("pickStrategy", new JSONObject().put("name", pickStrategy).put("tolerance", 1))
                        .put("smartAdsType", new JSONArray().put("reward").put("interstitial")))
                .put("ingame", new JSONObject().put("level_gate", "3"))
                .put("mediatedNetworks", new JSONObject());
    }

    /** An ad unit with its waterfall, in order. */
    public static JSONObject unit(String adunitId, int priority, double price, JSONObject... placements) throws JSONException {
        JSONArray waterfall = new JSONArray();
        for (JSONObject placement : placements) {
            waterfall.put(placement);
        }
        return new JSONObject().put("adunitId", adunitId).put("priority", priority).put("price", price).put("placements", waterfall);
    }

    /** One network of a waterfall: its custom event class and the class data it is loaded with. */
    public static JSONObject placement(String network, String className, JSONObject classData) throws JSONException {
        return new JSONObject().put("network", network).put("price", 1.0).put("placementData", new JSONObject()
                .put("x-custom-event-class-name", className)
                .put("x-custom-event-class-data", classData.toString())
                .put("x-networktype", network));
    }
}
