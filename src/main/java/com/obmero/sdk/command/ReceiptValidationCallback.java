/*
 * Handles the response to one receipt validation request and reports to the ReceiptValidator3's
 * listener. An unsuccessful response fails with 10013, a call failure with 10012, and a server
 * error with 10014 carrying the server's code and message. On server code 1022 the same purchase
 * data and signature are re-sent 2000 ms later on the main looper, counted in the validator's
 * shared retryCount. Once that count reaches 2, the next 1022 fails with 10014.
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

class ReceiptValidationCallback implements NetworkClient.ResponseCallback<ApiResult> {

        final ReceiptValidator3 validator;
        /**
         * purchaseData and signature are kept so a retry can rebuild an identical request.
         */
        final String purchaseData;
        final String signature;

        ReceiptValidationCallback(ReceiptValidator3 validator, String purchaseData, String signature) {
            this.validator = validator;
            this.purchaseData = purchaseData;
            this.signature = signature;
        }

        @Override
        public void onRetryError(ApiCall<ApiResult> call, Throwable throwable, int retriedCount) {
            // Only logs; the listener hears nothing until the final response or failure.
            LogUtil.e("验证票据网络问题-gg");
            throwable.printStackTrace();
        }

        @Override
        public long getRetryDelay(int retriedCount) {
            LogUtil.i("startAccessServer--onRetryDelay");
            // Between the network client's own retries the wait is a fixed 2000 ms.
            return 2000;
        }

        @Override
        public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> response) {
            LogUtil.i("startAccessServer--onResponse");

            // An unsuccessful response may have no result, so the message falls back to an empty
            // string.
            if (!response.isSuccessful()) {
                LogUtil.i("startAccessServer--response-fail");
                if (this.validator.listener != null) {
                    DomiSDKError error = DomiSDKError.newBuilder(10013)
                            .description("validateGooglePayReceiptNetworkError")
                            .cause(response.getThrowable())
                            .message(response.getResult() != null ? response.getResult().toString() : "")
                            .domain("SDKErrorDomainSDKServer")
                            .build();
                    this.validator.listener.onFail(error);
                }

                return;
            }

            LogUtil.i("startAccessServer--response-success");
            // isSucceedState decides from the ApiError alone; 1022 and all other codes fall to the
            // branches below.
            if (NetworkClient.isSucceedState(response.getResult().getError())) {
                LogUtil.i("startAccessServer--response-isSucceedState:" + response.getResult().getError());
                if (this.validator.listener != null) {
                    this.validator.listener.onSuccess();
                }
            } else if (this.validator.isRetryableResponse(response.getResult().getError())) {
                LogUtil.i("startAccessServer--response-notSucceedState");
                LogUtil.e("SDK验证票据返回1022，重试");
                // An int field starts at 0 and is only increased, so replies at counts 0 and 1 are
                // re-sent and the third 1022 fails.
                if (this.validator.retryCount >= 2) {
                    if (this.validator.listener != null) {
                        DomiSDKError error = DomiSDKError.newBuilder(10014)
                                .description("validateGooglePayReceiptNetworkError")
                                .cause(response.getThrowable())
                                .message(response.getResult() != null ? response.getResult().toString() : "")
                                .domain("SDKErrorDomainSDKServer")
                                .build();
                        this.validator.listener.onFail(error);
                    }
                } else {
                    // Re-send the same receipt after a short delay
                    this.validator.retryCount++;
                    // The delayed re-send runs sendValidation on the main thread, which builds a
                    // new body with a fresh timestamp and enqueues a new callback for the same
                    // validator.
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new RetryTaskRunnable(this), 2000);
                }
            } else {
                // Any server error other than 1022 is final and is not re-sent.
                LogUtil.i("startAccessServer--response-not SucceedState:" + response.getResult().getError());
                if (this.validator.listener != null) {
                    DomiSDKError error = DomiSDKError.newBuilder(10014)
                            .description("validateGooglePayReceiptNetworkError")
                            .domainCode(response.getResult().getError().getCode())
                            .message(response.getResult().getError().getMessage())
                            .domain("SDKErrorDomainSDKServer")
                            .build();
                    this.validator.listener.onFail(error);
                }
            }
        }

        @Override
        public void onFailure(ApiCall<ApiResult> call, Throwable throwable) {
            LogUtil.i("startAccessServer--onFailure");
            throwable.printStackTrace();
            if (this.validator.listener != null) {
                // 10012 marks a call that produced no response at all.
                DomiSDKError error = DomiSDKError.newBuilder(10012)
                        .description("validateGooglePayReceiptNetworkError")
                        .cause(throwable)
                        .domain("SDKErrorDomainSDKServer")
                        .build();
                this.validator.listener.onFail(error);
            }
        }

    }
