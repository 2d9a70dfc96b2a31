/*
 * Handles the logout reply for CmdLogout. When the response succeeds and its body error counts as
 * success, LogoutCleanupTask is posted to the main thread to clear session state, and the
 * completion gets the response's finish message. Other outcomes fail with a DomiSDKError tagged
 * SDKErrorDomainSDKServer: 10014 for a business error, 10013 for an unsuccessful response, and
 * 10012 for a failed call.
 */
package com.obmero.sdk.command;

import android.content.Context;

import com.base.util.ThreadUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.task.SdkTask;

class LogoutAccountCallback implements NetworkClient.ResponseCallback<ApiResult> {

    final CmdLogout owner;
    /**
     * Read by LogoutCleanupTask to look up the purchase-disable setting.
     */
    final Context context;
    final SdkTask.TaskCompletion callback;

    LogoutAccountCallback(CmdLogout owner, Context context, SdkTask.TaskCompletion callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiCall<ApiResult> call,
                           ApiResponse<ApiResult> response) {
        if (response.isSuccessful()) {
            if (NetworkClient.isSuccess(response.getBody().getError())) {
                // 业务完成

                ThreadUtil.runOnMainThread(new LogoutCleanupTask(this));

                if (callback != null) {
                    callback.deliver(response.getFinishMessage());
                }
            } else {

                if (callback != null) {
                    callback.fail(DomiSDKError.newBuilder(10014)
                            .reason("LogoutAccountNetworkError")
                            .errorCode(response.getBody().getError().getCode())
                            .finishInfo(response.getBody().getError().getMessage())
                            .option("SDKErrorDomainSDKServer")
                            .build());
                }
            }
        } else {

            if (callback != null) {
                callback.fail(DomiSDKError.newBuilder(10013)
                        .reason("LogoutAccountNetworkError")
                        .errorMessage(response.getException())
                        .finishInfo(response.getBody() == null ? "" : response.getBody().toString())
                        .option("SDKErrorDomainSDKServer")
                        .build());
            }

        }
    }

    @Override
    public void onFailure(ApiCall<ApiResult> apiCall, Throwable t) {
        t.printStackTrace();
        if (callback != null) {
            callback.fail(DomiSDKError.newBuilder(10012)
                    .reason("LogoutAccountNetworkError")
                    .errorMessage(t)
                    .option("SDKErrorDomainSDKServer")
                    .build());
        }
    }

    /**
     * Network errors are ignored by this callback.
     */
    @Override
    public void onNetworkError(ApiCall<ApiResult> call, Throwable throwable, int statusCode) {
    }

    @Override
    public long retryDelay(int count) {
        // Uses a fixed delay of 5000 for any retry count.
        return 5000;
    }
}
