/*
 * Turns the reply to the paid-amount request into the outcome of CmdFetchPaidAmount's task. A
 * successful response whose body error NetworkClient counts as success is delivered as a
 * JsonResponse built from the body's string form. Every other outcome fails the completion with a
 * DomiSDKError tagged SDKErrorDomainSDKServer: code 10014 for a business error or a parse failure,
 * 10013 for an unsuccessful response, and 10012 for a failed call.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.api.model.JsonResponse;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.task.SdkTask;

class FetchPaidAmountCallback implements NetworkClient.ResponseCallback<ApiResult> {

    final CmdFetchPaidAmount owner;
    /**
     * Each use is guarded by a null check, so with a null completion this callback reports
     * nothing.
     */
    final SdkTask.TaskCompletion callback;

    FetchPaidAmountCallback(CmdFetchPaidAmount owner, SdkTask.TaskCompletion callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(ApiCall<ApiResult> call,
                           ApiResponse<ApiResult> response) {
        if (response.isSuccessful()) {
            if (NetworkClient.isSuccess(response.getBody().getError())) {
                // 业务完成返回jsonobject

                try {
                    if (callback != null) {
                        // If building the JsonResponse or delivering it throws, the catch turns
                        // this into a 10014 parse error, so the task still ends.
                        callback.deliver(new JsonResponse(response.getBody().toString()));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (callback != null) {
                        callback.fail(DomiSDKError.newBuilder(10014)
                                .reason("fetchPaidAmountParamsParseError")
                                .errorMessage(ex)
                                .option("SDKErrorDomainSDKServer")
                                .build());
                    }
                }

            } else {
                if (callback != null) {
                    // Code 10014 here carries the server's error code and message, taken from the
                    // body's error.
                    callback.fail(DomiSDKError.newBuilder(10014)
                            .reason("fetchPaidAmountNetworkError")
                            .errorCode(response.getBody().getError().getCode())
                            .finishInfo(response.getBody().getError().getMessage())
                            .option("SDKErrorDomainSDKServer")
                            .build());
                }
            }
        } else {
            if (callback != null) {
                // The body may be absent on this path, so finishInfo falls back to an empty
                // string.
                callback.fail(DomiSDKError.newBuilder(10013)
                        .reason("fetchPaidAmountNetworkError")
                        .errorMessage(response.getException())
                        .finishInfo(response.getBody() == null ? "" : response.getBody()
                                .toString())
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
                    .reason("fetchPaidAmountNetworkError")
                    .errorMessage(t)
                    .option("SDKErrorDomainSDKServer")
                    .build());
        }

    }

    /**
     * Network errors reported here are ignored; within this callback the task ends only through
     * onResponse or onFailure.
     */
    @Override
    public void onNetworkError(ApiCall<ApiResult> call, Throwable throwable, int statusCode) {
    }

    @Override
    public long retryDelay(int count) {
        // Returns the same delay of 5000 for every retry count.
        return 5000;
    }
}
