/*
 * Turns the server reply to a mobile password change into the task's result. A successful response
 * whose error NetworkClient.isSuccess accepts delivers the response data. Server-reported errors
 * fail with 10014, unsuccessful responses with 10013 and transport failures with 10012, all in the
 * server domain. A null completion makes every outcome silent.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.task.SdkTask;

class ModifyMobilePasswordCallback implements NetworkClient.ResponseCallback<ApiResult> {
    final ModifyMobilePasswordCommand owner;
    final SdkTask.TaskCompletion callback;

    ModifyMobilePasswordCallback(ModifyMobilePasswordCommand modifyMobilePasswordCommand, SdkTask.TaskCompletion callback) {
        this.owner = modifyMobilePasswordCommand;
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> response) {
        if (response.isSuccessful()) {
            // Both the response and the server error check must pass to deliver; otherwise the
            // server's code and message become subCode and subMessage.
            if (NetworkClient.isSuccess(response.getResult().getError())) {
                if (this.callback != null) {
                    this.callback.deliver(response.getData());
                }
            } else if (this.callback != null) {
                this.callback.fail(DomiSDKError.newBuilder(10014).setMessage("modifyPasswordWithMobileNetworkError").setSubCode(response.getResult().getError().getCode()).setSubMessage(response.getResult().getError().getMessage()).setDomain("SDKErrorDomainSDKServer").build());
            }
        } else if (this.callback != null) {
            // A null result gives an empty sub-message instead of the result's toString text.
            this.callback.fail(DomiSDKError.newBuilder(10013).setMessage("modifyPasswordWithMobileNetworkError").setThrowable(response.getThrowable()).setSubMessage(response.getResult() == null ? "" : response.getResult().toString()).setDomain("SDKErrorDomainSDKServer").build());
        }
    }

    @Override
    public void onFailure(ApiCall<ApiResult> call, Throwable throwable) {
        throwable.printStackTrace();
        if (this.callback != null) {
            this.callback.fail(DomiSDKError.newBuilder(10012).setMessage("modifyPasswordWithMobileNetworkError").setThrowable(throwable).setDomain("SDKErrorDomainSDKServer").build());
        }
    }

    @Override
    public void onRetry(ApiCall<ApiResult> apiCall, Throwable throwable, int attempt) {
    }

    @Override
    public long getRetryDelay(int attempt) {
        // The same 5000 is returned for every attempt, whatever the attempt number.
        return 5000;
    }
}
