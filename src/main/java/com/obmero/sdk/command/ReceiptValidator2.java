package com.obmero.sdk.command;

import android.text.TextUtils;

import com.base.network.HeaderManager;
import com.base.util.StringUtil;
import com.base.util.WebUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.api.ValidateApi;
import com.obmero.sdk.net.http.client.ApiError;
import com.obmero.sdk.net.http.client.NetworkClient;

import org.json.JSONObject;

/**
 * Sends a WeChat pay receipt (the payment id and the WeChat transaction id) for server validation
 * and reports the result to one ValidateListener; WeChatReceiptCallback handles each reply.
 */
public class ReceiptValidator2 {

    public interface ValidateListener {

        void onSuccess();

        void onFail(DomiSDKError error);
    }

    int retryCount;
    ValidateListener listener;

    public void validate(ValidateListener listener, String paymentId, String transactionId) {
        this.listener = listener;
        submitReceipt(paymentId, transactionId);
    }

    final void submitReceipt(String paymentId, String transactionId) {
        String requestBody = buildRequestBody(paymentId, transactionId);
        if (StringUtil.isBlank(requestBody)) {
            return;
        }
        NetworkClient.getInstance().enqueue(HostConfig.getApi().create(ValidateApi.class)
                        .post(HeaderManager.getInstance().getHeadersMap(), requestBody),
                new WeChatReceiptCallback(this, paymentId, transactionId), 2);
    }

    private String buildRequestBody(String paymentId, String transactionId) {
        String requestBody = null;
        if (listener != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("transaction_id", transactionId);
                jsonObject.put("payment_id", paymentId);
                jsonObject.put("timestamp", System.currentTimeMillis() / 1000);
                WebUtil.encryptSHA256(jsonObject);
                requestBody = jsonObject.toString();
                if (TextUtils.isEmpty(requestBody)) {
                    listener.onFail(DomiSDKError.newBuilder(10045)
                            .reason("validateWeChatPayReceiptNetworkError")
                            .cause(new Exception("requestBody is null"))
                            .domain("SDKErrorDomainSDKClient")
                            .build());
                }
            } catch (Exception ex) {
                listener.onFail(DomiSDKError.newBuilder(10045)
                        .reason("validateWeChatPayReceiptNetworkError")
                        .cause(ex)
                        .domain("SDKErrorDomainSDKClient")
                        .build());
            }
        }
        return requestBody;
    }

    // server code 1022 asks for the receipt to be sent again
    final boolean isRetryCode(ApiError error) {
        return error != null && error.getCode() == 1022;
    }
}
