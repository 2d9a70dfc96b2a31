/*
 * Handles the reply to one receipt validation and reports it to the manager's current
 * ValidateCallback. A successful transport with a success ApiError calls onSuccess. A 1022 server
 * code schedules a resend through ConsumeRetryTask on the main looper after 15000 ms until the
 * manager's retryCount reaches 2, and then fails like any other server error with 10014. A failed
 * transport gives 10013 and a thrown error 10012.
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

class ValidateResponseHandler implements NetworkClient.ResponseCallback<ApiResult> {
    final ValidateReceiptManager manager;
    /**
     * tradeNo and paymentId are kept so that ConsumeRetryTask can resend the same request.
     */
    final String tradeNo;
    final String paymentId;

    ValidateResponseHandler(ValidateReceiptManager manager, String tradeNo, String paymentId) {
        this.manager = manager;
        this.tradeNo = tradeNo;
        this.paymentId = paymentId;
    }

    @Override
    public void onFailure(ApiCall<ApiResult> call, Throwable cause, int errorCode) {
        // Only logs; the listener is not told through this path.
        LogUtil.e("验证票据网络问题");
    }

    @Override
    public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> response) {
        if (response.isSuccessful()) {
            if (NetworkClient.isSuccess(response.getResult().getError())) {
                if (manager.callback != null) {
                    manager.callback.onSuccess();
                }
            } else {
                if (manager.isRetryableError(response.getResult().getError())) {
                    LogUtil.e("SDK验证票据返回1022，重试");
                    // Trace from a count of 0: the first 1022 reply sees 0 and schedules resend 1,
                    // the second sees 1 and schedules resend 2, and the third sees 2 and fails, so
                    // at most three requests go out.
                    if (manager.retryCount >= 2) {
                        if (manager.callback != null) {
                            // Once retries are spent, the error carries the ApiError code,
                            // the same as used below.
                            manager.callback.onFail(DomiSDKError.newBuilder(10014)
                                    .reason("validateAliPayReceiptNetworkError")
                                    .underlyingCode(response.getResult().getError().getCode())
                                    .underlyingMessage(response.getResult().getError().getMessage())
                                    .domain("SDKErrorDomainSDKServer")
                                    .build());
                        }
                    } else {
                        // Incremented before the resend is posted, so the next reply already sees
                        // the new count.
                        manager.retryCount++;
                        // The resend runs on the main looper whatever thread delivered this reply.
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.postDelayed(new ConsumeRetryTask(this), 15 * 1000);
                    }
                } else {
                    if (manager.callback != null) {
                        manager.callback.onFail(DomiSDKError.newBuilder(10014)
                                .reason("validateAliPayReceiptNetworkError")
                                .underlyingCode(response.getResult().getError().getCode())
                                .underlyingMessage(response.getResult().getError().getMessage())
                                .domain("SDKErrorDomainSDKServer")
                                .build());
                    }
                }
            }
        } else {
            if (manager.callback != null) {
                // On a failed transport the result may be null, hence the empty-string fallback
                // for the message.
                manager.callback.onFail(DomiSDKError.newBuilder(10013)
                        .reason("validateAliPayReceiptNetworkError")
                        .underlyingCode(response.getFailure())
                        .underlyingMessage(response.getResult() != null ? response.getResult().toString() : "")
                        .domain("SDKErrorDomainSDKServer")
                        .build());
            }
        }
    }

    @Override
    public void onError(ApiCall<ApiResult> call, Throwable e) {
        e.printStackTrace();
        if (manager.callback != null) {
            manager.callback.onFail(DomiSDKError.newBuilder(10012)
                    .reason("validateAliPayReceiptNetworkError")
                    .cause(e)
                    .domain("SDKErrorDomainSDKServer")
                    .build());
        }
    }

    @Override
    public long getRetryDelay(int attempt) {
        // Returns 15 * 1000 for every attempt number, the same figure as the 15000 ms resend delay
        // above.
        return 15 * 1000;
    }
}
