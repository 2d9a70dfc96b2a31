/*
 * Sends a signed validation request for one trade and payment and routes the reply through
 * ValidateResponseHandler to a ValidateCallback. validateReceipt stores the listener in the shared
 * callback field first, because the body builder only runs and reports errors when it is set.
 * retryCount lives here rather than in the handler, so it survives across the new handler created
 * for each resend and bounds the 1022 retries.
 */
package com.obmero.sdk.command;

import android.text.TextUtils;

import com.base.network.HeaderManager;
import com.base.util.StringUtil;
import com.base.util.WebUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.api.ValidateApi;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiError;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;

import org.json.JSONObject;

/**
 * Receipt validation command
 */
public class ValidateReceiptManager {
    /**
     * Counts delayed resends made after 1022 replies; nothing in this class resets it, so the
     * limit applies across all validateReceipt calls on one instance.
     */
    int retryCount;

    public interface ValidateCallback {
        void onSuccess();
        void onFail(DomiSDKError error);
    }

    /* package */ ValidateCallback callback;

    /* package */
    final void requestValidate(String tradeNo, String paymentId){

        final String requestBody = buildValidateBody(tradeNo, paymentId);
        // A null body (no listener, or an exception) or an empty one stops here; the builder has
        // already reported the failure whenever a listener exists.
        if (StringUtil.isBlank(requestBody)) {
            return;
        }

        ApiCall<ApiResult> call = HostConfig.getApi().create(ValidateApi.class).post(
                HeaderManager.getInstance().getHeadersMap(),
                requestBody
        );
        NetworkClient.getInstance().enqueue(call, new ValidateResponseHandler(this, tradeNo, paymentId), 2);
    }

    public void validateReceipt(ValidateCallback listener, String tradeNo, String paymentId) {
        // Replaces any earlier listener, so resends still pending from an earlier call will report
        // to this one.
        this.callback = listener;
        requestValidate(tradeNo, paymentId);
    }

    private String buildValidateBody(String tradeNo, String paymentId) {
        String requestBody = null;
        if (callback != null) {
            try {
                JSONObject data = new JSONObject();
                data.put("trade_no", tradeNo);
                data.put("payment_id", paymentId);
                // Whole Unix seconds, for example 12345678 ms gives 12345; a resend rebuilds the
                // body and so carries a newer timestamp.
                data.put("timestamp", System.currentTimeMillis() / 1000);

                WebUtil.encryptSHA256(data);

                requestBody = data.toString();
                if (TextUtils.isEmpty(requestBody)) {
                    callback.onFail(
                            DomiSDKError.newBuilder(10046)
                                    .reason("validateAliPayReceiptNetworkError")
                                    .cause(new Exception("requestBody is null"))
                                    .domain("SDKErrorDomainSDKClient")
                                    .build()
                    );
                }
            } catch (Exception e) {
                callback.onFail(
                        DomiSDKError.newBuilder(10046)
                                .reason("validateAliPayReceiptNetworkError")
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
