/*
 * Turns the reply to a ReceiptValidator submission into a listener call. Success calls onSuccess.
 * Server code 1022 either schedules a resubmit through VivoRetryTask 15 seconds later or, once
 * retryCount has reached 2, fails. Other outcomes fail with reason
 * validateVivoPayReceiptNetworkError. Every listener call goes through the owner's field and is
 * skipped when that field is null.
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

class VivoReceiptCallback implements NetworkClient.ResponseCallback<ApiResult> {

    final ReceiptValidator owner;
    /**
     * Kept so a retry can resubmit the same payment id and order number.
     */
    final String paymentId;
    final String orderNumber;

    VivoReceiptCallback(ReceiptValidator owner, String paymentId, String orderNumber) {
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
                    // Trace from retryCount 0: the first 1022 raises it to 1 and retries, the
                    // second raises it to 2 and retries, and the third fails, so the receipt is
                    // sent at most three times.
                    if (owner.retryCount >= 2) {

                        if (owner.listener != null) {
                            // This failure reports the exception and the body text, not the
                            // server's code and message.
                            owner.listener.onFail(DomiSDKError.newBuilder(10014)
                                    .reason("validateVivoPayReceiptNetworkError")
                                    .errorMessage(response.getException())
                                    .finishInfo(response.getBody() != null ?
                                            response.getBody().toString() : "")
                                    .option("SDKErrorDomainSDKServer")
                                    .build());
                        }
                    } else {
                        owner.retryCount++;
                        // A Handler on the main looper runs the retry on the main thread 15000 ms
                        // later, whatever thread delivered this response.
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        Runnable myRunnable = new VivoRetryTask(this);
                        mainHandler.postDelayed(myRunnable, 15000L);
                    }
                } else {
                    if (owner.listener != null) {
                        owner.listener.onFail(DomiSDKError.newBuilder(10014)
                                .reason("validateVivoPayReceiptNetworkError")
                                .errorCode(response.getBody().getError().getCode())
                                .finishInfo(response.getBody().getError().getMessage())
                                .option("SDKErrorDomainSDKServer")
                                .build());
                    }
                }
            }
        } else {
            if (owner.listener != null) {
                // An unsuccessful response becomes code 10013; the body may be null, so finishInfo
                // falls back to an empty string.
                owner.listener.onFail(DomiSDKError.newBuilder(10013)
                        .reason("validateVivoPayReceiptNetworkError")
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
            // A failed call is reported as code 10012 with the throwable attached.
            owner.listener.onFail(DomiSDKError.newBuilder(10012)
                    .reason("validateVivoPayReceiptNetworkError")
                    .errorMessage(t)
                    .option("SDKErrorDomainSDKServer")
                    .build());
        }
    }

    @Override
    public void onNetworkError(ApiCall<ApiResult> call, Throwable throwable, int statusCode) {
        // Only logs; this path makes no listener call.
        LogUtil.e("验证票据网络问题");
    }

    @Override
    public long retryDelay(int count) {
        // Returns 15000 for every count, the same span as the manual 1022 retry.
        return 15000;
    }
}
