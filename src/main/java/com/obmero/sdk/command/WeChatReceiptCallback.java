/*
 * Turns the reply to a receipt submission into calls on its owner's listener. Success calls
 * onSuccess. Server code 1022 schedules ValidateRetryTask on the main looper 15 seconds later
 * while the owner's retryCount is below 2, and fails after that. Other outcomes fail with reason
 * validateWeChatPayReceiptNetworkError and domain SDKErrorDomainSDKServer. Each listener call is
 * skipped when the listener is null.
 */
package com.obmero.sdk.command;

import android.os.Handler;
import android.os.Looper;

import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;

class WeChatReceiptCallback implements NetworkClient.ResponseCallback<ApiResult> {

    /**
     * The owner's listener, retryCount and isRetryCode are used here; the count lives on the
     * owner, so it carries over across resubmits.
     */
    final ReceiptValidator2 owner;
    final String paymentId;
    /**
     * Kept with the payment id so ValidateRetryTask can resubmit the same receipt.
     */
    final String orderNumber;

    WeChatReceiptCallback(ReceiptValidator2 owner, String paymentId, String orderNumber) {
        this.owner = owner;
        this.paymentId = paymentId;
        this.orderNumber = orderNumber;
    }

    @Override
    public void onResponse(ApiCall<ApiResult> call,
                           ApiResponse<ApiResult> response) {
        if (response.isSuccessful()) {
            if (NetworkClient.isSuccess(response.getBody().getError())) {
                if (owner.listener != null) {
                    owner.listener.onSuccess();
                }
            } else {
                if (owner.isRetryCode(response.getBody().getError())) {
                    LogUtil.e("SDK验证票据返回1022，重试");
                    // Trace from retryCount 0: retries at 0 and 1 raise it to 2, so the third 1022
                    // fails and the receipt is sent at most three times.
                    if (owner.retryCount >= 2) {

                        if (owner.listener != null) {
                            // Code 10014 here reports the exception and body text instead of the
                            // server's code and message.
                            owner.listener.onFail(DomiSDKError.newBuilder(10014)
                                    .reason("validateWeChatPayReceiptNetworkError")
                                    .errorMessage(response.getException())
                                    .finishInfo(response.getBody() != null ?
                                            response.getBody().toString() : "")
                                    .option("SDKErrorDomainSDKServer")
                                    .build());
                        }
                    } else {
                        owner.retryCount++;
                        // Posting through a main-looper Handler runs the retry on the main thread
                        // after 15000 ms, whichever thread delivered this response.
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        Runnable myRunnable = new ValidateRetryTask(this);
                        mainHandler.postDelayed(myRunnable, 15000L);
                    }
                } else {
                    if (owner.listener != null) {
                        // Other business errors carry the server's error code and message as code
                        // 10014.
                        owner.listener.onFail(DomiSDKError.newBuilder(10014)
                                .reason("validateWeChatPayReceiptNetworkError")
                                .errorCode(response.getBody().getError().getCode())
                                .finishInfo(response.getBody().getError().getMessage())
                                .option("SDKErrorDomainSDKServer")
                                .build());
                    }
                }
            }
        } else {
            if (owner.listener != null) {
                // An unsuccessful response becomes code 10013; a null body leaves finishInfo
                // empty.
                owner.listener.onFail(DomiSDKError.newBuilder(10013)
                        .reason("validateWeChatPayReceiptNetworkError")
                        .errorMessage(response.getException())
                        .finishInfo(response.getBody() != null ? response.getBody()
                                .toString() : "")
                        .option("SDKErrorDomainSDKServer")
                        .build());
            }

        }
    }

    @Override
    public void onFailure(ApiCall<ApiResult> apiCall, Throwable t) {
        t.printStackTrace();
        if (owner.listener != null) {
            // A failed call becomes code 10012 with the throwable attached.
            owner.listener.onFail(DomiSDKError.newBuilder(10012)
                    .reason("validateWeChatPayReceiptNetworkError")
                    .errorMessage(t)
                    .option("SDKErrorDomainSDKServer")
                    .build());
        }
    }

    @Override
    public void onNetworkError(ApiCall<ApiResult> call, Throwable throwable, int statusCode) {
        // Only logs; no listener call is made here.
        LogUtil.e("验证票据网络问题");
    }

    @Override
    public long retryDelay(int count) {
        // Returns 15000 for every count, matching the delay of the manual 1022 retry.
        return 15000;
    }
}
