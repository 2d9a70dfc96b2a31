/*
 * Turns the result of the single FetchOnlineParamsCmd request into one Listener call: the
 * decrypted data string on success, or a code and message on failure. A failing server status
 * passes through the server's own code, while HTTP errors and thrown failures both use -100. Only
 * the listener is kept; the command passed to the constructor is not stored.
 */
package com.obmero.abtest.config.online;

import com.obmero.abtest.core.network.http.Call2;
import com.obmero.abtest.core.network.http.Response2;
import com.obmero.abtest.net.retry.ParamsResponse;
import com.obmero.abtest.net.retry.RetryExecutor;
import com.obmero.abtest.log.AesCipher;
import com.obmero.abtest.log.Logger;

class OnlineParamsCallback implements RetryExecutor.RetryCallback<ParamsResponse> {

    final FetchOnlineParamsCmd.Listener listener;

    OnlineParamsCallback(FetchOnlineParamsCmd cmd, FetchOnlineParamsCmd.Listener listener) {
        this.listener = listener;
    }

    /**
     * Zero delay here, together with shouldRetry returning false, tells the executor not to try
     * the request again.
     */
    @Override
    public long getDelay(int retryCount) {
        return 0;
    }

    @Override
    public void onResponse(Call2<ParamsResponse> call, Response2<ParamsResponse> response) {
        if (response.isSuccessful()) {
            // The body status is checked only after the HTTP check succeeds, and only then is the
            // data decrypted and logged in both its raw and decrypted forms.
            if (RetryExecutor.isSuccess(response.body().getStatus())) {
                String dataStr = AesCipher.decrypt(response.body().getData(), "YOUR_AES_KEY_16B");
                Logger.logDebug("CmdFetchOnlineParams", "拉到数据---解析前：" + response.body().getData());
                Logger.logDebug("CmdFetchOnlineParams", "拉到数据---解析后：" + dataStr);
                if (listener != null) {
                    listener.onSuccess(dataStr);
                }
            } else {
                if (listener != null) {
                    listener.onFailure(response.body().getStatus().getCode(), response.body().getStatus().getMsg());
                }
            }
        } else {
            if (listener != null) {
                // The error object's toString becomes the message text.
                listener.onFailure(-100, response.error().toString());
            }
        }
    }

    @Override
    public void onFailure(Call2<ParamsResponse> call, Throwable t) {
        if (listener != null) {
            listener.onFailure(-100, t.getMessage());
        }
    }

    @Override
    public boolean shouldRetry(Call2<ParamsResponse> call, Throwable e, int retryCount) {
        return false;
    }
}
