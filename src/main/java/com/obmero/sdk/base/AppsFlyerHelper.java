package com.obmero.sdk.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.appsflyer.AppsFlyerLib;
import com.base.network.HeaderManager;
import com.base.util.LogUtil;
import com.base.util.StringUtil;
import com.base.util.WebUtil;
import com.base.util.io.PreferencesUtil;
import com.obmero.attribute.DomiAttributeError;
import com.obmero.constants.DomiConstants;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.sdk.config.SdkInfo;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.api.AttributeApi;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;

import org.json.JSONObject;

import java.util.Map;

/**
 * AppsFlyer for the SDK: started at process start (sdkinfo.res enable_af, appsflyer_dev_key),
 * keeps the install conversion data for DomiSDKCore.setListener, and logs the game's AppsFlyer
 * events. Also the first-active record and the domestic attribution request.
 */
public class AppsFlyerHelper {

    /** The package of the debug helper app that switches the SDK to its test hosts. */
    static final String DEBUG_HELPER_PACKAGE = "com.obmero.debughelper";

    static Map<String, String> installData;
    static InstallConversionListener installListener;

    public interface InstallConversionListener {
        void onInstallConversionDataLoaded(Map<String, String> data);
    }

    public static boolean isDebuggable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean hasDebugHelper(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(DEBUG_HELPER_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Keeps the time of the first start, once. */
    public static void recordFirstActive(Context context) {
        String key = DomiConstants.PreferenceKeys.FIRST_ACTIVE_TIME;
        if (StringUtil.isBlank(PreferencesUtil.getString(context, key))) {
            PreferencesUtil.putString(context, key, String.valueOf(System.currentTimeMillis() / 1000));
        }
    }

    private static boolean isEnabled(Context context) {
        return SdkInfo.getBoolean(SdkInfo.InfoKey.KEY_ENABLE_AF, true, context);
    }

    public static void initAppsFlyer(Context context) {
        String devKey = SdkInfo.getString(SdkInfo.InfoKey.KEY_APPSFLYER_KEY, context);
        if (!isEnabled(context) || StringUtil.isBlank(devKey)) {
            LogUtil.i("AppsFlyer not started: disabled or no appsflyer_dev_key");
            return;
        }
        AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
        String afUid = appsFlyer.getAppsFlyerUID(context);
        appsFlyer.setCollectAndroidID(SdkInfo.getBoolean(SdkInfo.InfoKey.KEY_AF_COLLECT_ANDROID_ID, false, context));
        String outOfStore = SdkInfo.getString(SdkInfo.InfoKey.KEY_AF_OUT_OF_STORE, context);
        if (!StringUtil.isBlank(outOfStore)) {
            appsFlyer.setOutOfStore(outOfStore);
        }
        appsFlyer.init(devKey, new ConversionListener(afUid), context.getApplicationContext());
        appsFlyer.subscribeForDeepLink(new DeepLinkHandler());
        appsFlyer.start(context.getApplicationContext());
        DomiSDKEvents.logSDKInfo("AFInit", new AfUidMap(afUid), new DomiSDKModuleInfo("sdk", "sdkinit"));
    }

    /**
     * With attribute_domestic set, asks the analytics host which channel brought this device;
     * the answer goes to AttributionCallback.
     */
    public static void initAttribution(Context context) {
        if (!SdkInfo.getBoolean(SdkInfo.InfoKey.KEY_ENABLE_ATTRIBUTE, false, context)) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("game_info", SdkInfo.buildGameInfo(context));
            body.put("flow", HostConfig.getAnalyzeFlow());
            body.put("first_active_time", PreferencesUtil.getString(context, DomiConstants.PreferenceKeys.FIRST_ACTIVE_TIME));
            body.put("timestamp", System.currentTimeMillis() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WebUtil.encryptSHA256(body);
        ApiCall<ApiResult> call = HostConfig.getStatsApi().create(AttributeApi.class)
                .attribute(HeaderManager.getInstance().getHeadersMap(), body.toString());
        NetworkClient.getInstance().enqueue(call, new AttributeResponseCallback(new AttributionCallback()), 3);
    }

    public static void setInstallListener(InstallConversionListener listener) {
        installListener = listener;
    }

    public static Map<String, String> getInstallData() {
        return installData;
    }

    public static void logAppsFlyerEvent(Context context, String eventName, Map<String, Object> values) {
        if (context == null || !isEnabled(context)) {
            return;
        }
        AppsFlyerLib.getInstance().logEvent(context, eventName, values);
    }

    static final class AttributeResponseCallback implements NetworkClient.ResponseCallback<ApiResult> {
        final AttributionCallback callback;

        AttributeResponseCallback(AttributionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> response) {
            if (!response.isSuccessful()) {
                callback.attributeDataFailure(new DomiAttributeError(response.code(), response.message()));
            } else if (!NetworkClient.isSuccess(response.body().getStatus())) {
                callback.attributeDataFailure(new DomiAttributeError(response.body().getStatus().getCode(),
                        response.body().getStatus().getMessage()));
            } else {
                callback.attributeDataSuccess(response.body().getData());
            }
        }

        @Override
        public void onFailure(ApiCall<ApiResult> call, Throwable t) {
            callback.attributeDataFailure(new DomiAttributeError(10012, String.valueOf(t)));
        }
    }
}
