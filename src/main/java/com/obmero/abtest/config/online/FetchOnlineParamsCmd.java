/*
 * Sends one encrypted online-params request built from the SDK's global config and hands the
 * decrypted response string to a Listener. buildParams gathers identity, device and app fields
 * into a JSON body. fetch encrypts that body and submits it through RetryExecutor with an
 * OnlineParamsCallback, which asks for no retries. Unlike OnlineParamsFetcher, it takes no
 * arguments, sets no timeout and neither parses nor caches the result.
 */
package com.obmero.abtest.config.online;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.base.id.Puid;
import com.base.util.PackageUtil;
import com.base.util.StringUtil;
import com.base.util.encrypt.AESencryptUtil;
import com.base.util.io.PreferencesUtil;
import com.obmero.abtest.DomiABTestConfigOptions;
import com.obmero.abtest.core.ABTestSdk;
import com.obmero.abtest.config.ApiEnvironment;
import com.obmero.abtest.config.CommonHeaders;
import com.obmero.abtest.api.OnlineParamsService;
import com.obmero.abtest.net.retry.RetryExecutor;
import com.obmero.abtest.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchOnlineParamsCmd {

    public interface Listener {

        void onSuccess(String onlineParamsStr);

        void onFailure(int code, String message);
    }

    /**
     * Reads everything from ABTestSdk, so the SDK needs its context and config options set first.
     * On a JSONException, the fields put so far are still returned.
     */
    private String buildParams() {
        DomiABTestConfigOptions options = ABTestSdk.getInstance().getConfigOptions();
        Context context = ABTestSdk.getInstance().getContext();
        JSONObject object = new JSONObject();
        try {
            object.put("cgi", options.getCgi());
            object.put("name", ABTestSdk.getInstance().getConfigOptions().getName());
            // Sent as the number 1, while the legacy fetcher sends a version string given by the
            // caller.
            object.put("version", 1);
            String pn = context.getPackageName();
            object.put("pn", pn);
            object.put("os", "android");
            String puid = ABTestSdk.getInstance().getConfigOptions().getPuid();
            // A blank configured puid falls back to the one derived from the context.
            object.put("puid", StringUtil.isBlank(puid) ? Puid.getPuid(context) : puid);

            String userId = ABTestSdk.getInstance().getConfigOptions().getUid();
            if (!StringUtil.isBlank(userId)) {
                object.put("uid", userId);
            }

            JSONObject deviceInfoObject = new JSONObject();
            PackageInfo packageInfo = PackageUtil.getPackageInfo(context, pn);
            deviceInfoObject.put("app_version", packageInfo.versionName);

            // getLongVersionCode exists from API 28 on, and older releases only have the int
            // versionCode.
            if (Build.VERSION.SDK_INT >= 28) {
                deviceInfoObject.put("app_version_code", String.valueOf(packageInfo.getLongVersionCode()));
            } else {
                deviceInfoObject.put("app_version_code", String.valueOf(packageInfo.versionCode));
            }
            deviceInfoObject.put("system_version", Build.VERSION.RELEASE);
            deviceInfoObject.put("brand", Build.BRAND);
            deviceInfoObject.put("model", Build.MODEL);

            // The first call stores the current time in whole seconds, and later calls reuse it;
            // for example, 1234567 ms gives "1234". The preference key is shared with
            // OnlineParamsFetcher.
            String firstLaunch = PreferencesUtil.getString(context, "first_get_test_list_time");
            if (StringUtil.isBlank(firstLaunch)) {
                firstLaunch = String.valueOf(System.currentTimeMillis() / 1000);
                PreferencesUtil.putString(context, "first_get_test_list_time", firstLaunch);
            }
            deviceInfoObject.put("launch_time", firstLaunch);

            object.put("device_info", deviceInfoObject);

            JSONObject appInfoObject = new JSONObject();
            // app_info is always added, even when it is empty because no registration time is set.
            String appRegTime = ABTestSdk.getInstance().getConfigOptions().getAppRegTime();
            if (!StringUtil.isBlank(appRegTime)) {
                appInfoObject.put("app_reg_time", appRegTime);
            }
            object.put("app_info", appInfoObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public void fetch(Listener listener) {
        String json;
        try {
            json = buildParams();
            Logger.logBlock("CmdFetchOnlineParams", "拉取在线参数请求头：", json);
            // If building or encrypting throws, the catch rebuilds the JSON and sends it
            // unencrypted.
            json = AESencryptUtil.Encrypt(json, "YOUR_AES_KEY_16B");
        } catch (Exception e) {
            e.printStackTrace();
            json = buildParams();
        }
        // Passes 1 as the last argument, where the legacy fetcher passes Integer.MAX_VALUE.
        RetryExecutor
                .getInstance()
                .executeAsync(ApiEnvironment.createService().create(OnlineParamsService.class).fetchOnlineParams(CommonHeaders.getInstance().getHeaders(), json), new OnlineParamsCallback(this, listener),
                        1);
    }
}
