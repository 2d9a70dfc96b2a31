/*
 * Completes a real-name authentication task with the reply wrapped as a JsonResponse, or fails it
 * with a DomiSDKError. Unlike the other handlers, it does not inspect the ApiError: any successful
 * transport completes the task, so a server-side error arrives inside the completed result. A
 * failed transport maps to 10013, a thrown error to 10012.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.api.model.JsonResponse;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.task.SdkTask;

class RealnameAuthResponseHandler implements NetworkClient.ResponseCallback<ApiResult> {
    final RealNameAuthApi manager;
    final SdkTask.TaskCompletion callback;

    RealnameAuthResponseHandler(RealNameAuthApi manager, SdkTask.TaskCompletion callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * Empty: this path reports nothing to the task.
     */
    @Override
    public void onFailure(ApiCall<ApiResult> call, Throwable cause, int errorCode) {
    }

    @Override
    public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> response) {
        if (response.isSuccessful()) {
            if (callback != null) {
                // The toString of the whole ApiResult is wrapped, not only its body.
                callback.complete(new JsonResponse(response.getResult().toString()));
            }
        } else {
            if (callback != null) {
                DomiSDKError error = DomiSDKError.newBuilder(10013)
                        .reason("realnameAuthenticationNetworkError")
                        .underlyingCode(response.getFailure())
                        .underlyingMessage(response.getResult() == null ? "" : response.getResult().toString())
                        .domain("SDKErrorDomainSDKServer")
                        .build();
                callback.fail(error);
            }
        }
    }

    @Override
    public void onError(ApiCall<ApiResult> call, Throwable e) {
        e.printStackTrace();
        if (callback != null) {
            DomiSDKError error = DomiSDKError.newBuilder(10012)
                    .reason("realnameAuthenticationNetworkError")
                    .cause(e)
                    .domain("SDKErrorDomainSDKServer")
                    .build();
            callback.fail(error);
        }
    }

    @Override
    public long getRetryDelay(int errorCode) {
        // The parameter is named errorCode here, but 5 * 1000 is returned whatever its value.
        return 5 * 1000;
    }
}
