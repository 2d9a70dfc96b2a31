/*
 * Validates a purchase receipt with the server. validate stores the listener and sends a JSON body
 * of purchase data, signature and a timestamp in seconds through a ReceiptService call.
 * ReceiptValidationCallback reports to the listener and, on server code 1022, calls sendValidation
 * again, so listener and retryCount are shared by all attempts on one validator.
 */
package com.obmero.sdk.command;

import android.text.TextUtils;

import com.base.network.HeaderManager;
import com.base.util.LogUtil;
import com.base.util.StringUtil;
import com.base.util.WebUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.http.client.ApiError;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.net.service.ReceiptService;

import java.util.Map;

import org.json.JSONObject;

public class ReceiptValidator3 {

    /**
     * Must be set before sendValidation runs; while it is null, buildRequestBody returns null and
     * nothing is sent.
     */
    ValidationListener listener;

    /**
     * Counts the 1022 re-sends made by ReceiptValidationCallback. Nothing here resets it, so the
     * limit of 2 spans every validate call on the same instance.
     */
    int retryCount;

    public void validate(ValidationListener listener, String purchaseData, String signature) {
        this.listener = listener;
        sendValidation(purchaseData, signature);
    }

    final void sendValidation(String purchaseData, String signature) {

        String requestBody = buildRequestBody(purchaseData, signature);
        LogUtil.i("requestBody:" + requestBody);

        // A blank body means the listener already got error 10033 or there is no listener, so
        // nothing is enqueued.
        if (StringUtil.isBlank(requestBody)) {
            return;
        }

        Map<String, String> map = HeaderManager.getInstance().getHeadersMap();

        // Each header is logged at debug level; the map is fetched again for the request itself.
        for (String key : map.keySet()) {
            LogUtil.d("key-" + key + ":" + map.get(key));
        }

        NetworkClient.getInstance()
                .enqueue(HostConfig.getReceiptApi().create(ReceiptService.class)
                        .build(HeaderManager.getInstance().getHeadersMap(), requestBody),
                        new ReceiptValidationCallback(this, purchaseData, signature), 3);

    }

    private String buildRequestBody(String purchaseData, String signature) {
        String requestBody = null;

        if (listener != null) {
            try {
                JSONObject requestObj = new JSONObject();
                requestObj.put("purchase_data", purchaseData);
                requestObj.put("data_signature", signature);
                // Whole seconds, so a re-send 2000 ms later carries a different timestamp and goes
                // through encryptSHA256 again.
                requestObj.put("timestamp", System.currentTimeMillis() / 1000);
                WebUtil.encryptSHA256(requestObj);

                requestBody = requestObj.toString();
                if (TextUtils.isEmpty(requestBody)) {
                    DomiSDKError error = DomiSDKError.newBuilder(10033)
                            .description("validateGooglePayReceiptNetworkError")
                            .cause(new Exception("requestBody is null"))
                            .domain("SDKErrorDomainSDKClient")
                            .build();
                    listener.onFail(error);
                }
            } catch (Exception e) {
                DomiSDKError error = DomiSDKError.newBuilder(10033)
                        .description("validateGooglePayReceiptNetworkError")
                        .cause(e)
                        .domain("SDKErrorDomainSDKClient")
                        .build();
                listener.onFail(error);
            }

        }
        return requestBody;
    }

    // Server code 1022 asks for the receipt to be sent again
    final boolean isRetryableResponse(ApiError error) {
        // A null ApiError is never retryable.
        if (error == null) {
            return false;
        }
        if (error.getCode() == 1022) {
            return true;
        }
        return false;
    }

    public interface ValidationListener {
        void onFail(DomiSDKError error);

        void onSuccess();
    }


}
