/*
 * Converts the outcome of the token validation HTTP call into a task completion. An accepted
 * status completes with the raw body text, and anything else fails with an error keyed
 * validateTokenNetworkError in the server domain.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.task.SdkTask;

class ValidateTokenCallback implements NetworkClient.ResponseCallback<ApiResult> {

    final ValidateTokenCmd owner;
    final SdkTask.TaskCompletion callback;

    ValidateTokenCallback(ValidateTokenCmd owner, SdkTask.TaskCompletion callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> response) {
        if (response.isSuccessful()) {
            // The body status is checked separately because an HTTP success can still carry a
            // rejected status.
            if (NetworkClient.isSuccess(response.body().getStatus())) {
                if (callback != null) {
                    callback.complete(response.bodyText());
                }

            } else {
                if (callback != null) {
                    // 10014 when the status is rejected, with the server's status code as subCode
                    // and its message as description.
                    callback.fail(DomiSDKError.newBuilder(10014)
                            .errorKey("validateTokenNetworkError")
                            .subCode(response.body().getStatus().getCode())
                            .description(response.body().getStatus().getMessage())
                            .domain("SDKErrorDomainSDKServer")
                            .build());
                }
            }
        } else {
            if (callback != null) {
                // 10013 when the HTTP response is unsuccessful; subCode is the HTTP status, and a
                // null body yields an empty description.
                callback.fail(DomiSDKError.newBuilder(10013)
                        .errorKey("validateTokenNetworkError")
                        .subCode(response.code())
                        .description(response.body() == null ? "" : response.body().toString())
                        .domain("SDKErrorDomainSDKServer")
                        .build());
            }
        }
    }

    @Override
    public void onFailure(ApiCall<ApiResult> call, Throwable throwable) {
        throwable.printStackTrace();
        // The stack trace is printed even when no callback is set to receive the error.
        if (callback != null) {
            // 10012 when the call fails without a response; the throwable becomes the cause.
            callback.fail(DomiSDKError.newBuilder(10012)
                    .errorKey("validateTokenNetworkError")
                    .cause(throwable)
                    .domain("SDKErrorDomainSDKServer")
                    .build());
        }
    }

    @Override
    public void onRetry(ApiCall<ApiResult> call, Throwable throwable, int retryCount) {

    }

    @Override
    public long getRetryDelay(int retryCount) {
        // Constant for every retryCount.
        return 5 * 1000;
    }
}
