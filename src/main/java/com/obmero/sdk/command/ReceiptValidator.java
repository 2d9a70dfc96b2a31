/*
 * Validates a payment receipt with the server. validate() stores the listener, and submitReceipt()
 * builds a signed JSON body of order number, payment id and a seconds timestamp, then posts it to
 * VivoReceiptRequest. VivoReceiptCallback reports to the listener and, on server code 1022,
 * resubmits after a delay while retryCount is below 2. The listener and retryCount fields are
 * shared with the callback, and retryCount is only ever incremented, so one instance allows two
 * retries in total.
 */
package com.obmero.sdk.command;

import android.text.TextUtils;

import com.base.network.HeaderManager;
import com.base.util.StringUtil;
import com.base.util.WebUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.api.VivoReceiptRequest;
import com.obmero.sdk.net.http.client.ApiError;
import com.obmero.sdk.net.http.client.NetworkClient;

import org.json.JSONObject;

public class ReceiptValidator {

    /**
     * Receives the final outcome of a validation.
     */
    public interface ReceiptListener {

        void onSuccess();

        void onFail(DomiSDKError fail);
    }

    int retryCount;
    ReceiptListener listener;

    final void submitReceipt(String paymentId, String orderNumber) {
        String requestBody = buildRequestBody(paymentId, orderNumber);
        // A blank body ends the submit; buildRequestBody has already reported the failure when a
        // listener is set.
        if (StringUtil.isBlank(requestBody)) {
            return;
        }
        NetworkClient.getInstance().enqueue(
                HostConfig.createBuilder().service(VivoReceiptRequest.class)
                        .body(HeaderManager.getInstance().getHeadersMap(), requestBody),
                new VivoReceiptCallback(this, paymentId, orderNumber),
                2);

    }

    /**
     * The listener must be stored before submitReceipt runs, since buildRequestBody returns null
     * when no listener is set.
     */
    public void validate(ReceiptListener listener, String paymentId, String orderNumber) {
        this.listener = listener;
        submitReceipt(paymentId, orderNumber);
    }

    private String buildRequestBody(String paymentId, String orderNumber) {
        String requestBody = null;
        try {
            if (listener != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("order_number", orderNumber);
                jsonObject.put("payment_id", paymentId);
                // Milliseconds divided by 1000 give whole seconds, e.g. 5999 ms becomes 5.
                jsonObject.put("timestamp", System.currentTimeMillis() / 1000);
                WebUtil.encryptSHA256(jsonObject);
                requestBody = jsonObject.toString();
                if (TextUtils.isEmpty(requestBody)) {
                    listener.onFail(DomiSDKError.newBuilder(10045).
                            reason("validateVivoPayReceiptNetworkError").
                            errorMessage(new Exception("requestBody is null"))
                            .option("SDKErrorDomainSDKClient")
                            .build());
                }
            }
        } catch (Exception ex) {
            if (listener != null) {
                listener.onFail(DomiSDKError.newBuilder(10045)
                        .reason("validateVivoPayReceiptNetworkError")
                        .errorMessage(ex)
                        .option("SDKErrorDomainSDKClient")
                        .build());
            }
        }
        return requestBody;
    }

    // server code 1022 triggers a delayed retry of the validation
    final boolean isRetryCode(ApiError error) {
        if (error == null) {
            return false;
        }
        return error.getCode() == 1022;
    }

}
