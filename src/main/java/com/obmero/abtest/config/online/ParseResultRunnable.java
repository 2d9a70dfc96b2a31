/*
 * Handles a completed async fetch response on the main thread. On a successful HTTP call with a
 * successful status, it decrypts and parses the data, caches the decrypted string for
 * CacheTimeoutRunnable and passes the parsed data to the listener. Any other outcome, including a
 * parse failure, is reported as error code 1000 with the server, HTTP or parse message.
 */
package com.obmero.abtest.config.online;

import android.util.Log;

import com.base.util.io.PreferencesUtil;
import com.obmero.abtest.DomiABTestError;
import com.obmero.abtest.core.network.http.Response2;
import com.obmero.abtest.net.retry.ParamsResponse;
import com.obmero.abtest.net.retry.RetryExecutor;
import com.obmero.abtest.core.config.online.data.OnlineParamsData;
import com.obmero.abtest.log.AesCipher;

import org.json.JSONException;
import org.json.JSONObject;

class ParseResultRunnable implements Runnable {

    final Response2<ParamsResponse> response;

    final AsyncFetchCallback parent;

    ParseResultRunnable(AsyncFetchCallback asyncFetchCallback, Response2<ParamsResponse> response) {
        this.parent = asyncFetchCallback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            if (response.isSuccessful()) {
                if (RetryExecutor.isSuccess(response.body().getStatus())) {
                    String dataStr = AesCipher.decrypt(response.body().getData(), "YOUR_AES_KEY_16B");
                    Log.d("ABTest", "解析后" + dataStr + "---ori:" + response.body().getData());
                    // Parsing comes before caching, so invalid JSON never replaces the last good
                    // cache.
                    OnlineParamsData data = new OnlineParamsData(1, new JSONObject(dataStr));
                    PreferencesUtil.putString(parent.context, "cache_online_params", dataStr);
                    if (parent.listener != null) {
                        // The listener built by OnlineParamsFetcher.fetchAsync removes the pending
                        // timeout before passing the data on.
                        parent.listener.onSuccess(data);
                    }
                } else {
                    if (parent.listener != null) {
                        parent.listener.onFail(new DomiABTestError(1000, response.body().getStatus().getMsg()));
                    }
                }
            } else {
                if (parent.listener != null) {
                    // HTTP failures use errorMessage here, while OnlineParamsCallback uses
                    // error().toString().
                    parent.listener.onFail(new DomiABTestError(1000, response.errorMessage()));
                }
            }
        } catch (JSONException e) {
            if (parent.listener != null) {
                parent.listener.onFail(new DomiABTestError(1000, e.getMessage()));
            }
        }
    }
}
