/*
 * Receives conversion callbacks from the AppsFlyer library, and every callback except conversion
 * success only logs. On success, the data is tagged with the uid given at construction and
 * reported as an SDK event. It is then copied into a string map in AppsFlyerHelper.installData and
 * passed to AppsFlyerHelper.installListener when one is set.
 */
package com.obmero.sdk.base;

import com.appsflyer.AppsFlyerConversionListener;
import com.base.util.LogUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;

import java.util.HashMap;
import java.util.Map;

final class ConversionListener implements AppsFlyerConversionListener {
    final String appsFlyerUid;

    ConversionListener(String appsFlyerUid) {
        this.appsFlyerUid = appsFlyerUid;
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> map) {
        LogUtil.i("onAppOpenAttribution: " + map);
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
        LogUtil.i("onAttributionFailure:" + errorMessage);
    }

    @Override
    public void onConversionDataFail(String errorMessage) {
        LogUtil.e("onConversionDataFail:" + errorMessage);
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> map) {
        // Writes into the library's map itself, so both the reported event and the stored copy
        // carry "afuid".
        map.put("afuid", appsFlyerUid);
        DomiSDKEvents.logSDKInfo("AFOnConversionDataReceived", map, new DomiSDKModuleInfo("sdk", "sdkinit"));
        LogUtil.i("onInstallConversionDataLoaded: " + map);
        // A fresh map replaces any earlier one, and String.valueOf turns a null value into the
        // text "null".
        AppsFlyerHelper.installData = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            AppsFlyerHelper.installData.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        if (AppsFlyerHelper.installListener != null) {
            AppsFlyerHelper.installListener.onInstallConversionDataLoaded(AppsFlyerHelper.installData);
        }
    }
}
