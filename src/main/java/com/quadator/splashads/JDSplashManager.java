/*
 * Runs the splash ad flow from app start to display, keeping its state in static fields that
 * SplashEventListener and SplashInitListener also read and write. init parses a JSON config, picks
 * an adapter configuration from its "network" key and initializes that network. When
 * initialization finishes or throws, maybeShowAd either launches SplashActivity with a loaded view
 * or starts a custom-event load. showSplash shows at once if a view is ready, otherwise it sets
 * pendingShow so that onSplashLoaded shows the view later. isShowing blocks a second launch until
 * a dismiss clears it.
 */
package com.quadator.splashads;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.base.log.JMData;
import com.obmero.DOMISplashAdListener;
import com.quadator.common.AdapterConfiguration;
import com.quadator.common.DefaultAdapterClasses;
import com.quadator.common.Imod;
import com.quadator.common.logging.ImodLog;
import com.quadator.common.util.Json;
import com.quadator.common.util.Reflection;
import com.quadator.mobileads.ImodErrorCode;
import com.galvono.JDThirdPartyAdInfo;
import com.galvono.MopubAdTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * @brief 开屏管理类，可以外部进行单独使用
 */
public class JDSplashManager {
    /**
     * Receives callbacks forwarded by SplashEventListener; it may stay null, and each use checks
     * it first.
     */
    public static DOMISplashAdListener adListener;
    static boolean isShowing = false;

    /**
     * Set by onSplashLoaded and cleared by onSplashDismissed or destory; a non-null value means an
     * ad is ready.
     */
    static View splashView;
    /**
     * Set when showSplash runs before any view is ready, and consumed once by onSplashLoaded.
     */
    static boolean pendingShow;
    /**
     * Holds the parsed splash_class_data; init must have set it before loadCustomSplash or
     * buildEventParams runs, since both read it directly.
     */
    static Map<String, String> config;

    /**
     * Reached from init completion, from showSplash and from a pending onSplashLoaded; it does
     * nothing while an ad is showing.
     */
    static void maybeShowAd(Context context, FrameLayout layout) {
        Log.d("LManager", "mayShowAd---" +splashView);
        if (!isShowing) {
            if (splashView != null) {
                Log.d("LManager", "Will show ad.");
                isShowing = true;
                SplashActivity.launch(context, splashView);
            } else {
                Log.d("LManager", "Can not show ad.");
                // With no view ready this starts a load, and the loaded view is shown later only
                // if pendingShow is set by then.
                loadCustomSplash(context, layout);
            }
        }
    }

    public static void destory() {
        if (splashView != null) {
            splashView = null;
        }
    }

    public static boolean hasSplash() {
        Log.e("LManager", "isShowingAd:" + isShowing + "splashView:" + splashView);
        return !isShowing && splashView != null;
    }

    public static void init(Context context, FrameLayout layout) {
        MopubAdTracker.logInfo("start init splash");
        Log.d("LManager", "mSplashContaine--"+layout);
        // Only the process whose name equals the package name runs the splash; if the name cannot
        // be found, "unknown" fails this check.
        if (!getProcessName(context, "unknown").equals(context.getPackageName())) {
            MopubAdTracker.logInfo("Application is no game launch");
            return;
        }

        final String splashclassData = Imod.getStringConfig("splash_class_data", context);
        // A missing config key skips splash entirely, while malformed JSON continues with an empty
        // map.
        if (splashclassData == null) {
            Log.i("LManager", "Skip splash");
            return;
        }
        Map<String, String> adsData;
        try {
            adsData = Json.jsonStringToMap(splashclassData);
        } catch (JSONException e) {
            adsData = new HashMap<>();
        }
        config = adsData;

        final String network = adsData.get("network");
        if (TextUtils.isEmpty(network)) {
            MopubAdTracker.logError("Init splash---:splash_class_data not contain network");
        }

        final String splashName;
        // Example: "mtg" and "mmediation" both resolve to the MMediation configuration; a missing
        // or unrecognised network leaves an empty class name.
        if (network == null) {
            splashName = "";
        } else {
            switch (network) {
                case "toutiao":
                    splashName = DefaultAdapterClasses.BYTECODE_ADAPTER_CONFIGURATION.mClassName;
                    break;
                case "ks":
                    splashName = DefaultAdapterClasses.KS_ADAPTER_CONFIGURATION.mClassName;
                    break;
                case "gdt":
                    splashName = DefaultAdapterClasses.GDT_ADAPTER_CONFIGURATION.mClassName;
                    break;
                case "mtg":
                    // mtg is initialized through the MMediation adapter
                    final String mtgClassName = DefaultAdapterClasses.MTG_ADAPTER_CONFIGURATION.mClassName;
                    splashName = DefaultAdapterClasses.MMediation_CONFIGURATION.mClassName;
                    break;
                case "mmediation":
                    splashName = DefaultAdapterClasses.MMediation_CONFIGURATION.mClassName;
                    break;
                default:
                    splashName = "";
                    break;
            }
        }

        final AdapterConfiguration adapter;
        try {
            // If instantiation fails, init logs and returns, so no network is initialized and
            // nothing is loaded.
            adapter = Reflection.instantiateClassWithEmptyConstructor(splashName, AdapterConfiguration.class);
        } catch (Exception e) {
            MopubAdTracker.logInfo("Init splash---:Unable to find class:"+splashName);
            ImodLog.log(
                    ImodLog.AdapterLogEvent.CUSTOM_WITH_THROWABLE, "Unable to find class " + splashName, e);
            return;
        }

        try {
            // The listener calls maybeShowAd once initialization finishes; if initializeNetwork
            // throws, maybeShowAd runs directly so the load still starts.
            adapter.initializeNetwork(context, adsData, new SplashInitListener(context, layout));
        } catch (Exception ignore) {
            maybeShowAd(context, layout);
        }
    }

    /**
     * If no view is ready, or one is already showing, the request is remembered in pendingShow
     * instead.
     */
    public static void showSplash(Context context, FrameLayout layout) {
        Log.d("LManager", "showing");
        if (hasSplash()) {
            maybeShowAd(context, layout);
        } else {
            pendingShow = true;
        }
    }

    private static void loadCustomSplash(Context context, FrameLayout layout) {
        JMData.onEvent(DefaultAdapterClasses.RHub("myhubStartLoadAd"), buildEventParams(config, null));
        final String className = config.get("custom-event-class-name");
        Log.d("LManager", "run:"+className);
        try {
            // Exceptions from creating or starting the splash are reported as a failed load.
            final CustomEventSplash splash = CustomEventSplashFactory.create(className);
            // show is called before loadSplash, so the adapter already has the container when the
            // load begins.
            splash.show(layout);
            splash.loadSplash(context, config, new SplashEventListener(context, layout));
        } catch (Exception e) {
            Log.e("LManager", "load Splash fail:"+e);
            // A fresh listener reports the failure, so tracking and adListener see it the same way
            // as a failure reported by an adapter.
            new SplashEventListener(context, layout).onSplashFailed(ImodErrorCode.ADAPTER_CONFIGURATION_ERROR.getIntCode(), String.valueOf(e));
        }
    }

    /**
     * Matches this process's pid against the running-process list, and returns defaultName when
     * the list is null, nothing matches or the lookup throws.
     */
    private static String getProcessName(Context cxt, String defaultName) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return defaultName;
            } else {
                for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                    if (appProcess.pid == pid) {
                        return appProcess.processName;
                    }
                }
            }
            return defaultName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultName;
    }

    /**
     * With adInfo the params describe the network that served the ad; without it they come from
     * config. Example: appid "a1" and codeid "c9" give adPlacementId "a1 c9", and a missing codeid
     * gives "a1 null".
     */
    static Map<String, Object> buildEventParams(Map<String, String> config, JDThirdPartyAdInfo adInfo) {
        Map<String, Object> params = new HashMap<>();
        String mediation = config.get("network");
        if (mediation == null) {
            mediation = "unknow";
        }
        if (adInfo != null) {
            params.put("SdkVersion", "20220429_1000");
            params.put("os", "ANDROID");
            params.put("adSource", adInfo.getNetworkName());
            params.put("adType", "splash");
            params.put("adPlacementId", adInfo.getPlacementId());
            params.put("adUnitId", adInfo.getAdUnitId());
            params.put("mediation", mediation);
        } else {
            String adPlacementId = config.get("appid");
            adPlacementId = adPlacementId + " " + config.get("codeid");
            params.put("SdkVersion", "20220429_1000");
            params.put("os", "ANDROID");
            params.put("adSource", mediation);
            params.put("adType", "splash");
            params.put("adPlacementId", adPlacementId);
        }
        return params;
    }
}
