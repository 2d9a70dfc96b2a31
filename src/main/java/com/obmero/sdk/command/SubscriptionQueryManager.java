/*
 * Looks up a subscription by its purchase receipt: queryByReceipt builds a signed JSON body with
 * the receipt, a timestamp and a fixed payment method, posts it, and lets
 * SubscriptionQueryResponseHandler turn the reply into a DomiSDKSubscriptionItem or an error. Body
 * failures are reported as 10029 and stop the call before anything is queued. The body is built
 * only when a callback is given.
 */
package com.obmero.sdk.command;

import android.text.TextUtils;

import com.base.network.HeaderManager;
import com.base.util.WebUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.HostConfig;
import com.obmero.sdk.net.api.SubscriptionApi;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.purchase.DomiSDKSubscriptionItem;

import org.json.JSONObject;

public class SubscriptionQueryManager {

    public interface SubscriptionCallback {
        void onSuccess(DomiSDKSubscriptionItem result);
        void onFail(DomiSDKError error);
    }

    public void queryByReceipt(SubscriptionCallback callback, String receipt) {
        String requestBody = null;
        if (callback != null) {
            try {
                requestBody = buildQueryBody(receipt);
                // An empty body fails and returns before any request is queued.
                if (TextUtils.isEmpty(requestBody)) {
                    callback.onFail(
                            DomiSDKError.newBuilder(10029)
                                    .reason("purchaseGetPaymentMethodsNetworkError")
                                    .cause(new Exception("requestBody is null"))
                                    .domain("SDKErrorDomainSDKClient")
                                    .build()
                    );
                    return;
                }
            } catch (Exception e) {
                callback.onFail(
                        DomiSDKError.newBuilder(10029)
                                .reason("purchaseGetPaymentMethodsNetworkError")
                                .cause(e)
                                .domain("SDKErrorDomainSDKClient")
                                .build()
                );
                return;
            }
        }

        ApiCall<ApiResult> call = HostConfig.getApi().create(SubscriptionApi.class).post(
                HeaderManager.getInstance().getHeadersMap(),
                requestBody
        );
        // The handler keeps this callback, so the outcome is reported to the one passed in here.
        NetworkClient.getInstance().enqueue(call, new SubscriptionQueryResponseHandler(this, callback), 3);
    }

    private String buildQueryBody(String receipt) throws Exception {
        JSONObject data = new JSONObject();
        data.put("receipt", receipt);
        // Whole Unix seconds, for example 12345678 ms gives 12345.
        data.put("timestamp", System.currentTimeMillis() / 1000);
        // Every query sends the same payment_method value; only receipt and timestamp vary between
        // calls.
        data.put("payment_method", "GOOGLE_PLAY_BILLING");

        // Runs once every field is set and before serialising; its return value is not used.
        WebUtil.encryptSHA256(data);

        String requestBody = data.toString();

        return requestBody;
    }

}
