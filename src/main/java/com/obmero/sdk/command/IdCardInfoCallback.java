/*
 * Maps the result of the ID card info HTTP call onto a task completion. A response whose body
 * status passes NetworkClient.isSuccess completes with an IdCardResponse built from the body's
 * data. Every other outcome fails with an error keyed fetchIdCardInfoNetworkError in the server
 * domain.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.model.IdCardResponse;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.task.SdkTask;

class IdCardInfoCallback implements NetworkClient.ResponseCallback<ApiResult> {

    final IdCardInfoCommand owner;
    final SdkTask.TaskCompletion callback;

    IdCardInfoCallback(IdCardInfoCommand owner, SdkTask.TaskCompletion callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> response) {
        if (response.isSuccessful()) {
            if (NetworkClient.isSuccess(response.body().getStatus())) {
                if (callback != null) {
                    // Only the data part of the body is wrapped, unlike callbacks that hand back
                    // the whole body text.
                    callback.complete(new IdCardResponse(response.body().getData()));
                }

            } else {
                if (callback != null) {
                    // 10014: the response arrived but its status was rejected; the server's status
                    // code and message are copied into subCode and description.
                    callback.fail(DomiSDKError.newBuilder(10014)
                            .errorKey("fetchIdCardInfoNetworkError")
                            .subCode(response.body().getStatus().getCode())
                            .description(response.body().getStatus().getMessage())
                            .domain("SDKErrorDomainSDKServer")
                            .build());
                }
            }
        } else {
            if (callback != null) {
                // 10013: the HTTP exchange itself was unsuccessful; subCode is the HTTP status,
                // and a null body gives an empty description.
                callback.fail(DomiSDKError.newBuilder(10013)
                        .errorKey("fetchIdCardInfoNetworkError")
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
        if (callback != null) {
            // 10012: no response came back; the throwable is attached as the cause.
            callback.fail(DomiSDKError.newBuilder(10012)
                    .errorKey("fetchIdCardInfoNetworkError")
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
        // Fixed delay, independent of retryCount.
        return 5 * 1000;
    }
}
