/*
 * Asks the payment server to validate an OPPO purchase receipt. validate stores the result
 * callback, then sendValidateRequest builds a signed JSON body of transaction id, payment id and a
 * seconds timestamp, and enqueues a ValidateReceiptRequest. ValidateReceiptCallback reads the
 * reply and may call sendValidateRequest again for a retryable error, sharing the callback and
 * retryCount fields.
 */
package com.obmero.sdk.command;

import android.text.TextUtils;

import com.base.network.HeaderManager;
import com.base.util.StringUtil;
import com.base.util.WebUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.network.api.ValidateReceiptRequest;
import com.obmero.sdk.net.http.client.ApiError;
import com.obmero.sdk.net.http.client.NetworkClient;

import org.json.JSONObject;

public class OppoReceiptValidator {
    /**
     * Set by validate. While it is null no body is built and nothing is sent.
     */
    ValidateCallback callback;
    /**
     * Counts the delayed retries made by ValidateReceiptCallback. validate does not reset it, so
     * the count carries across calls on the same instance.
     */
    int retryCount;

    public interface ValidateCallback {
        void onFail(DomiSDKError domiSDKError);

        void onSuccess();
    }

    public void validate(ValidateCallback validateCallback, final String paymentId, final String transactionId) {
        this.callback = validateCallback;
        sendValidateRequest(paymentId, transactionId);
    }

    /**
     * ValidateRetryTask2 also runs this with the original ids, so each attempt builds a fresh body
     * with a new timestamp.
     */
    final void sendValidateRequest(String paymentId, String transactionId) {
        String requestBody = buildValidateBody(paymentId, transactionId);
        if (!StringUtil.isBlank(requestBody)) {
            NetworkClient.getInstance().enqueue(HostConfig.getPaymentApiBuilder().request(ValidateReceiptRequest.class).build(HeaderManager.getInstance().getHeadersMap(), requestBody), new ValidateReceiptCallback(this, paymentId, transactionId), 2);
        }
    }

    private String buildValidateBody(String paymentId, String transactionId) {
        String requestBody = null;
        if (this.callback != null) {
            try {
                JSONObject params = new JSONObject();
                params.put("transaction_id", transactionId);
                params.put("payment_id", paymentId);
                params.put("timestamp", System.currentTimeMillis() / 1000);
                WebUtil.encryptSHA256(params);
                requestBody = params.toString();
                if (TextUtils.isEmpty(requestBody)) {
                    this.callback.onFail(DomiSDKError.newBuilder(10045).setMessage("validateOppoPayReceiptNetworkError").setThrowable(new Exception("requestBody is null")).setDomain("SDKErrorDomainSDKClient").build());
                }
            } catch (Exception e) {
                this.callback.onFail(DomiSDKError.newBuilder(10045).setMessage("validateOppoPayReceiptNetworkError").setThrowable(e).setDomain("SDKErrorDomainSDKClient").build());
            }
        }
        return requestBody;
    }

    /**
     * Only server error code 1022 counts as retryable, and a null error never does.
     */
    final boolean isRetryError(ApiError apiError) {
        if (apiError == null) {
            return false;
        }
        return apiError.getCode() == 1022;
    }
}
