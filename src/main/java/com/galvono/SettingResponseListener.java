package com.galvono;

import android.content.Context;

import com.android.volley.Response;
import com.quadator.common.Imod;

import org.json.JSONObject;

import java.util.Map;

/**
 * 广告配置请求成功：解析、缓存配置，初始化渠道后启动广告队列
 */
final class SettingResponseListener implements Response.Listener<JSONObject> {
    final Context context;
    final boolean fresh;

    SettingResponseListener(Context context, boolean fresh) {
        this.context = context;
        this.fresh = fresh;
    }

    @Override
    public void onResponse(JSONObject response) {
        Map<String, AdUnitSetting> settings = AdMasterManager.parseSettingString(response.toString(), true);
        if (settings != null && settings.size() > 0) {
            AdMasterManager.saveToPreferences("JDAdMasterManager" + MopubAdTracker.getSdkVersion(), response.toString());
            AdMasterManager.adUnits = settings;
            MopubAdTracker.reportGetConfigSucc();
            JSONObject data = response.optJSONObject("data");
            Imod.initializeSdk(context, data == null ? null : data.optJSONObject("mediatedNetworks"),
                    AdMasterManager.createSdkInitListener(context, fresh));
        } else if (fresh) {
            MopubAdTracker.logError("JDAdMasterManager---fresh setting is empty");
        } else {
            AdMasterManager.retryOrParseCache(context, "setting is empty");
        }
    }
}
