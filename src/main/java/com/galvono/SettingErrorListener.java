package com.galvono;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 广告配置请求失败：首次请求改用本地或缓存配置
 */
final class SettingErrorListener implements Response.ErrorListener {
    final boolean fresh;
    final Context context;

    SettingErrorListener(boolean fresh, Context context) {
        this.fresh = fresh;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fresh) {
            MopubAdTracker.logError("JDAdMasterManager---fresh setting error:" + error);
        } else {
            AdMasterManager.retryOrParseCache(context, "Error1:" + error);
        }
    }
}
