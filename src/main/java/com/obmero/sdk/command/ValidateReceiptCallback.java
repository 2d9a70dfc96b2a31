/*
 * Handles the receipt validation reply for OppoReceiptValidator and reports through the
 * validator's callback. Success calls onSuccess. Server code 1022 is retried after a 15000 ms
 * main-thread delay until retryCount reaches 2. Other server errors, unsuccessful responses and
 * transport failures call onFail with codes 10014, 10013 and 10012.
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

class ValidateReceiptCallback implements NetworkClient.ResponseCallback<ApiResult> {
    final OppoReceiptValidator validator;
    final String paymentId;
    final String transactionId;

    ValidateReceiptCallback(OppoReceiptValidator oppoReceiptValidator, String paymentId, String transactionId) {
        this.validator = oppoReceiptValidator;
        this.paymentId = paymentId;
        this.transactionId = transactionId;
    }

    @Override
    public void onRetry(ApiCall<ApiResult> apiCall, Throwable throwable, int attempt) {
        // Only logs a message; the attempt is not otherwise handled here.
        LogUtil.e("验证票据网络问题");
    }

    @Override
    public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> response) {
        String emptyBody = "";
        if (response.isSuccessful()) {
            if (NetworkClient.isSuccess(response.getResult().getError())) {
                if (this.validator.callback != null) {
                    this.validator.callback.onSuccess();
                }
            } else if (this.validator.isRetryError(response.getResult().getError())) {
                LogUtil.e("SDK验证票据返回1022，重试");
                // Traced from retryCount 0: the first 1022 reply raises it to 1 and reschedules,
                // the second raises it to 2 and reschedules, and the third fails. One validate
                // call therefore sends at most three requests along this path.
                if (this.validator.retryCount >= 2) {
                    if (this.validator.callback != null) {
                        // The failure after retries run out carries the response throwable and
                        // result text, not the server's error code.
                        this.validator.callback.onFail(DomiSDKError.newBuilder(10014).setMessage("validateOppoPayReceiptNetworkError").setThrowable(response.getThrowable()).setSubMessage(response.getResult() != null ? response.getResult().toString() : emptyBody).setDomain("SDKErrorDomainSDKServer").build());
                    }
                } else {
                    this.validator.retryCount = this.validator.retryCount + 1;
                    // Posted on the main looper so that ValidateRetryTask2 resends with the same
                    // payment and transaction ids.
                    new Handler(Looper.getMainLooper()).postDelayed(new ValidateRetryTask2(this), 15000);
                }
            } else if (this.validator.callback != null) {
                this.validator.callback.onFail(DomiSDKError.newBuilder(10014).setMessage("validateOppoPayReceiptNetworkError").setSubCode(response.getResult().getError().getCode()).setSubMessage(response.getResult().getError().getMessage()).setDomain("SDKErrorDomainSDKServer").build());
            }
        } else if (this.validator.callback != null) {
            // A null result gives an empty sub-message.
            this.validator.callback.onFail(DomiSDKError.newBuilder(10013).setMessage("validateOppoPayReceiptNetworkError").setThrowable(response.getThrowable()).setSubMessage(response.getResult() != null ? response.getResult().toString() : emptyBody).setDomain("SDKErrorDomainSDKServer").build());
        }
    }

    @Override
    public void onFailure(ApiCall<ApiResult> call, Throwable throwable) {
        throwable.printStackTrace();
        if (this.validator.callback != null) {
            this.validator.callback.onFail(DomiSDKError.newBuilder(10012).setMessage("validateOppoPayReceiptNetworkError").setThrowable(throwable).setDomain("SDKErrorDomainSDKServer").build());
        }
    }

    @Override
    public long getRetryDelay(int attempt) {
        // Fixed at 15000 for every attempt, the same value as the wait before a 1022 retry.
        return 15000;
    }
}
