/*
 * Turns the reply to a subscription receipt query into a DomiSDKSubscriptionItem or a DomiSDKError
 * for the SubscriptionCallback. Only a successful transport whose ApiError counts as success is
 * parsed: the body must be a JSON object holding a subscription object, which becomes the item.
 * Failures map to 10014 for parse or server errors, 10013 for a failed transport and 10012 for a
 * thrown error, and every branch skips reporting when the callback is null.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.purchase.DomiSDKSubscriptionItem;

import org.json.JSONObject;

class SubscriptionQueryResponseHandler implements NetworkClient.ResponseCallback<ApiResult> {
    final SubscriptionQueryManager manager;
    final SubscriptionQueryManager.SubscriptionCallback callback;

    SubscriptionQueryResponseHandler(SubscriptionQueryManager manager, SubscriptionQueryManager.SubscriptionCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * Empty: this path reports nothing to the callback.
     */
    @Override
    public void onFailure(ApiCall<ApiResult> call, Throwable cause, int errorCode) {
    }

    @Override
    public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> response) {
        if (response.isSuccessful()) {
            if (NetworkClient.isSuccess(response.getResult().getError())) {
                if (callback != null) {
                    try {
                        JSONObject data = new JSONObject(response.getResult().getBody());
                        // getJSONObject throws when subscription is missing or not an object, so
                        // such a body goes to the catch rather than producing an empty item.
                        JSONObject info = data.getJSONObject("subscription");
                        DomiSDKSubscriptionItem result = new DomiSDKSubscriptionItem(info);
                        // An exception thrown inside onSuccess itself is also caught and reported
                        // through onFail.
                        callback.onSuccess(result);
                    } catch (Exception e) {
                        // A parse failure shares 10014 with server errors but fills its details
                        // from the transport failure code and the result text, not from the
                        // ApiError fields.
                        DomiSDKError error = DomiSDKError.newBuilder(10014)
                                .reason("querySubscriptionByReceiptParseJsonError")
                                .underlyingCode(response.getFailure())
                                .underlyingMessage(response.getResult() != null ? response.getResult().toString() : "")
                                .domain("SDKErrorDomainSDKServer")
                                .build();
                        callback.onFail(error);
                    }
                }
            } else {
                if (callback != null) {
                    // The server reported an error. This 10014 carries the ApiError code and message.
                    DomiSDKError error = DomiSDKError.newBuilder(10014)
                            .reason("querySubscriptionByReceiptNetworkError")
                            .underlyingCode(response.getResult().getError().getCode())
                            .underlyingMessage(response.getResult().getError().getMessage())
                            .domain("SDKErrorDomainSDKServer")
                            .build();
                    callback.onFail(error);
                }
            }
        } else {
            if (callback != null) {
                // On a failed transport the result may be null, hence the empty-string fallback
                // for the message.
                DomiSDKError error = DomiSDKError.newBuilder(10013)
                        .reason("querySubscriptionByReceiptNetworkError")
                        .underlyingCode(response.getFailure())
                        .underlyingMessage(response.getResult() != null ? response.getResult().toString() : "")
                        .domain("SDKErrorDomainSDKServer")
                        .build();
                callback.onFail(error);
            }
        }
    }

    @Override
    public void onError(ApiCall<ApiResult> call, Throwable e) {
        e.printStackTrace();
        if (callback != null) {
            DomiSDKError error = DomiSDKError.newBuilder(10012)
                    .reason("querySubscriptionByReceiptNetworkError")
                    .cause(e)
                    .domain("SDKErrorDomainSDKServer")
                    .build();
            callback.onFail(error);
        }
    }

    @Override
    public long getRetryDelay(int attempt) {
        // Returns 5 * 1000 for every attempt number.
        return 5 * 1000;
    }
}
