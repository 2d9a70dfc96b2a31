/*
 * Sends a signed consume request for one order and routes the server reply to a ConsumeListener
 * through ConsumeResponseHandler. consumePurchase stores the listener in the shared callback field
 * before the body is built, because the body builder reports its failures through that field and
 * produces nothing when it is null. The response handler reads the same field when the reply
 * arrives, so a second consumePurchase call replaces the listener that earlier in-flight requests
 * will notify.
 */
package com.obmero.sdk.command;

import android.text.TextUtils;

import com.base.network.HeaderManager;
import com.base.util.StringUtil;
import com.base.util.WebUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.api.ConsumeApi;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiError;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;

import org.json.JSONObject;

/**
 * Consume command
 */
public class ConsumePurchaseManager {

    /**
     * Told of the outcome by ConsumeResponseHandler when a reply arrives, or by buildConsumeBody
     * when the body cannot be made.
     */
    public interface ConsumeListener {
        void onSuccess();
        void onFail(DomiSDKError error);
    }

    /* package */ ConsumeListener callback;

    /* package */ final void requestConsume(String orderId){

        final String requestBody = buildConsumeBody(orderId);
        // A null body (no listener, or an exception) or an empty one stops here; buildConsumeBody
        // has already called onFail whenever a listener was set, so nothing is reported twice.
        if (StringUtil.isBlank(requestBody)) {
            return;
        }
        
        ApiCall<ApiResult> call = HostConfig.getApi().create(ConsumeApi.class).post(
                HeaderManager.getInstance().getHeadersMap(),
                requestBody
        );
        NetworkClient.getInstance().enqueue(call, new ConsumeResponseHandler(this, orderId), Integer.MAX_VALUE);
    }

    public void consumePurchase(String orderId, ConsumeListener listener) {
        // Must be set before requestConsume, since a null listener makes the body builder return
        // null and the request is skipped without any report.
        this.callback = listener;
        requestConsume(orderId);
    }


    private String buildConsumeBody(String orderId) {
        String requestBody = null;
        if (callback != null) {
            try {
                JSONObject data = new JSONObject();
                data.put("game_order_id", orderId);
                // Unix time in whole seconds, for example 12345678 ms becomes 12345.
                data.put("timestamp", System.currentTimeMillis() / 1000);

                WebUtil.encryptSHA256(data);

                requestBody = data.toString();
                if (TextUtils.isEmpty(requestBody)) {
                    callback.onFail(
                            DomiSDKError.newBuilder(10032)
                                    .reason("consumePurchasedNetworkError")
                                    .cause(new Exception("requestBody is null"))
                                    .domain("SDKErrorDomainSDKClient")
                                    .build()
                    );
                }
            } catch (Exception e) {
                callback.onFail(
                        DomiSDKError.newBuilder(10032)
                                .reason("consumePurchasedNetworkError")
                                .cause(e)
                                .domain("SDKErrorDomainSDKClient")
                                .build()
                );
            }
        }
        return requestBody;
    }

    // server code 1022 is retried
    final boolean isRetryableError(ApiError error) {
        if (error == null) {
            return false;
        }
        switch (error.getCode()) {
            case 1022:
                return true;
        }
        return false;
    }
}
