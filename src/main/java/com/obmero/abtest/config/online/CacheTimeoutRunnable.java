/*
 * Answers a timed-out async fetch on the main thread from the params that the last successful
 * fetch cached under cache_online_params.
 */
package com.obmero.abtest.config.online;

import android.util.Log;

import com.base.util.StringUtil;
import com.base.util.io.PreferencesUtil;
import com.obmero.abtest.DomiABTestError;
import com.obmero.abtest.core.config.online.data.OnlineParamsData;

import org.json.JSONException;
import org.json.JSONObject;

class CacheTimeoutRunnable implements Runnable {

    final AsyncFetchCallback callback;

    CacheTimeoutRunnable(AsyncFetchCallback asyncFetchCallback) {
        this.callback = asyncFetchCallback;
    }

    @Override
    public void run() {
        if (callback.listener != null) {
            String cachedParams = PreferencesUtil.getString(callback.context, "cache_online_params");
            // With no cache yet it reports code 1001, the same timeout code fetchSync uses for a
            // null response.
            if (StringUtil.isBlank(cachedParams)) {
                Log.d("ABTest", "超时无缓存");
                callback.listener.onFail(new DomiABTestError(1001, "get online params timeout"));
            } else {
                try {
                    Log.d("ABTest", "超时拿缓存");
                    // Source 0 marks the data as cached, while live fetches build it with 1.
                    OnlineParamsData data = new OnlineParamsData(0, new JSONObject(cachedParams));
                    callback.listener.onSuccess(data);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.listener.onFail(new DomiABTestError(1000, "parse cache online params error"));
                }
            }
        }
    }
}
