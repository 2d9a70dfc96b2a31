package com.quadator.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvono.AdMasterManager;
import com.galvono.MopubAdTracker;
import com.quadator.common.logging.ImodLog;
import com.quadator.common.util.Json;
import com.quadator.common.util.Reflection;
import com.quadator.mobileads.ImodErrorCode;
import com.quadator.splashads.JDSplashManager;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * 广告SDK入口：配置拉取、渠道初始化、游戏内在线参数和Activity生命周期
 */
public class Imod {

    public interface InGameOnlineParamsListener {
        void onlineParamsUpdate(Map<String, String> params);
    }

    private static InGameOnlineParamsListener inGameOnlineParamsListener;
    private static WeakReference<Activity> activityRef;
    private static final Set<LifecycleListener> lifecycleListeners = new LinkedHashSet<>();
    private static final Map<String, AdapterConfiguration> adapterConfigurations = new LinkedHashMap<>();

    private static final OnNetworkInitializationFinishedListener NETWORK_LISTENER = new OnNetworkInitializationFinishedListener() {
        @Override
        public void onNetworkInitializationFinished(@NonNull Class<? extends AdapterConfiguration> adapterClass, @NonNull ImodErrorCode errorCode) {
            ImodLog.log(ImodLog.SdkLogEvent.CUSTOM, adapterClass.getSimpleName() + " initialized: " + errorCode);
        }
    };

    /**
     * 记录游戏ID和自定义参数，启动广告管理（首次调用时拉取广告配置）
     */
    public static void getAbSettingFromServer(String gameId, String puid, Context context, Map<String, String> customParams) {
        MopubAdTracker.cgi = gameId;
        MopubAdTracker.customParams = customParams;
        if (context instanceof Activity) {
            activityRef = new WeakReference<>((Activity) context);
        }
        MopubAdTracker.init(context, puid, null, customParams);
    }

    /**
     * 初始化配置下发的渠道（适配器配置类名 -> 初始化参数），逐个调用后通知listener
     */
    public static void initializeSdk(@NonNull Context context, @Nullable JSONObject mediatedNetworks, @NonNull SdkInitializationListener listener) {
        MopubAdTracker.RreporInit();
        if (mediatedNetworks != null) {
            Iterator<String> classNames = mediatedNetworks.keys();
            while (classNames.hasNext()) {
                String className = classNames.next();
                try {
                    AdapterConfiguration configuration = Reflection.instantiateClassWithEmptyConstructor(className, AdapterConfiguration.class);
                    Map<String, String> parameters = Json.jsonStringToMap(mediatedNetworks.optString(className, "{}"));
                    configuration.initializeNetwork(context, parameters, NETWORK_LISTENER);
                    if (configuration instanceof BaseAdapterConfiguration) {
                        ((BaseAdapterConfiguration) configuration).setCachedInitializationParameters(context, parameters);
                    }
                    adapterConfigurations.put(className, configuration);
                } catch (Exception e) {
                    ImodLog.log(ImodLog.AdapterLogEvent.CUSTOM_WITH_THROWABLE, "Unable to initialize " + className, e);
                }
            }
        }
        listener.onInitializationFinished();
    }

    /**
     * 已初始化的渠道适配器配置
     */
    public static Map<String, AdapterConfiguration> getAdapterConfigurations() {
        return adapterConfigurations;
    }

    /**
     * 读取应用清单中的meta-data字符串配置，不存在时返回null
     */
    @Nullable
    public static String getStringConfig(String key, Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static InGameOnlineParamsListener getInGameOnlineParamsListener() {
        return inGameOnlineParamsListener;
    }

    public static void setInGameOnlineParamsListener(InGameOnlineParamsListener listener) {
        inGameOnlineParamsListener = listener;
        Map<String, String> params = AdMasterManager.getInGameParams();
        if (listener != null && params != null) {
            listener.onlineParamsUpdate(params);
        }
    }

    public static void showDebugLog(boolean debug) {
        MopubAdTracker.isDebug = debug;
        AdMasterManager.debugLog = debug;
    }

    public static boolean hasSplashAd(String gameEntry) {
        return JDSplashManager.hasSplash();
    }

    /**
     * 当前Activity：最近一次生命周期回调的Activity，否则为初始化时传入的Activity
     */
    @Nullable
    public static Activity getActivity() {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity == null && MopubAdTracker.RgetApp() instanceof Activity) {
            activity = (Activity) MopubAdTracker.RgetApp();
        }
        return activity;
    }

    public static void addLifecycleListener(@Nullable LifecycleListener listener) {
        if (listener != null) {
            lifecycleListeners.add(listener);
        }
    }

    public static void onStart(@NonNull Activity activity) {
        activityRef = new WeakReference<>(activity);
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onStart(activity);
        }
    }

    public static void onResume(@NonNull Activity activity) {
        activityRef = new WeakReference<>(activity);
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onResume(activity);
        }
    }

    public static void onPause(@NonNull Activity activity) {
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onPause(activity);
        }
    }

    public static void onStop(@NonNull Activity activity) {
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onStop(activity);
        }
    }

    public static void onDestroy(@NonNull Activity activity) {
        for (LifecycleListener listener : lifecycleListeners) {
            listener.onDestroy(activity);
        }
        if (activityRef != null && activityRef.get() == activity) {
            activityRef = null;
        }
    }
}
