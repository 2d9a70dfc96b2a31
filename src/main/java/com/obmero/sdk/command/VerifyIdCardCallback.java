/*
 * Turns the ID card verification response into a task outcome. It uses the same three-way split as
 * the other request callbacks, all with reason verifyIdCardNetworkError: HTTP failure gives 10013,
 * a non-success body status gives 10014 with the server's code and message, and a transport
 * failure gives 10012. Unlike the auth-code callback, it completes with the message from the
 * body's status, not the HTTP message. Every report checks the completion for null first.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.task.SdkTask;

/**
 * 身份证验证请求的回调，成功时以服务端返回的消息完成任务
 */
class VerifyIdCardCallback implements NetworkClient.ResponseCallback<ApiResult> {

    final VerifyIdCardCommand task;
    final SdkTask.TaskCompletion listener;

    VerifyIdCardCallback(VerifyIdCardCommand task, SdkTask.TaskCompletion listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> apiResponse) {
        if (apiResponse.isSuccessful()) {
            // The body's status is read only after HTTP success.
            if (NetworkClient.isSuccess(apiResponse.body().getStatus())) {
                if (listener != null) {
                    listener.complete(apiResponse.body().getStatus().getMessage());
                }
            } else {
                if (listener != null) {
                    // The server's own code and message are passed on as raw code and detail.
                    listener.fail(DomiSDKError.newBuilder(10014)
                            .reason("verifyIdCardNetworkError")
                            .rawCode(apiResponse.body().getStatus().getCode())
                            .detail(apiResponse.body().getStatus().getMessage())
                            .domain("SDKErrorDomainSDKServer")
                            .build());
                }
            }
        } else {
            if (listener != null) {
                // Detail is the body's text form, or an empty string when there is no body.
                listener.fail(DomiSDKError.newBuilder(10013)
                        .reason("verifyIdCardNetworkError")
                        .rawCode(apiResponse.code())
                        .detail(apiResponse.body() == null ? "" : apiResponse.body().toString())
                        .domain("SDKErrorDomainSDKServer")
                        .build());
            }
        }
    }

    /**
     * Nothing is reported on a retry; the completion hears only the final outcome.
     */
    @Override
    public void onRetry(ApiCall<ApiResult> call, Throwable t, int retryCount) {
    }

    @Override
    public void onFailure(ApiCall<ApiResult> call, Throwable t) {
        t.printStackTrace();
        if (listener != null) {
            listener.fail(DomiSDKError.newBuilder(10012)
                    .reason("verifyIdCardNetworkError")
                    .cause(t)
                    .domain("SDKErrorDomainSDKServer")
                    .build());
        }
    }

    @Override
    public long getRetryDelay(int retryCount) {
        // The same 5000 is returned for every retry count, so waits do not grow.
        return 5000;
    }
}
