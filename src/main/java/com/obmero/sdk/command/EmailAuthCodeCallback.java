/*
 * Turns the outcome of the email auth code HTTP call into a task completion. A response whose body
 * status passes NetworkClient.isSuccess completes with the raw body text. Every other outcome
 * fails with one of three codes chosen by where it failed, all keyed
 * fetchEmailAuthCodeNetworkError in the server domain.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.task.SdkTask;

class EmailAuthCodeCallback implements NetworkClient.ResponseCallback<ApiResult> {

    final EmailAuthCodeCmd owner;
    final SdkTask.TaskCompletion callback;

    EmailAuthCodeCallback(EmailAuthCodeCmd owner, SdkTask.TaskCompletion callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> response) {
        // Two levels are checked: the HTTP exchange first, then the status object inside the
        // parsed body.
        if (response.isSuccessful()) {
            if (NetworkClient.isSuccess(response.body().getStatus())) {
                if (callback != null) {
                    callback.complete(response.bodyText());
                }

            } else {
                // 10014 marks a response that arrived but whose status was rejected; the server's
                // status code and message become subCode and description.
                if (callback != null) {
                    callback.fail(DomiSDKError.newBuilder(10014)
                            .errorKey("fetchEmailAuthCodeNetworkError")
                            .subCode(response.body().getStatus().getCode())
                            .description(response.body().getStatus().getMessage())
                            .domain("SDKErrorDomainSDKServer")
                            .build());
                }
            }
        } else {
            // 10013 marks an unsuccessful HTTP response; the HTTP status is the subCode, and a
            // null body gives an empty description.
            if (callback != null) {
                callback.fail(DomiSDKError.newBuilder(10013)
                        .errorKey("fetchEmailAuthCodeNetworkError")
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
        // 10012 marks a call that produced no response at all; the throwable is kept as the cause.
        if (callback != null) {
            callback.fail(DomiSDKError.newBuilder(10012)
                    .errorKey("fetchEmailAuthCodeNetworkError")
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
        // The same fixed delay is returned for every retryCount.
        return 5 * 1000;
    }
}
