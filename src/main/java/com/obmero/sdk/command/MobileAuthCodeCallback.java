/*
 * Turns the network result of the auth-code request into a task outcome. onResponse splits three
 * ways: an HTTP failure gives error 10013 with the HTTP code, and an HTTP success whose body
 * status is not a success gives 10014 with the server's code and message. Full success completes
 * with the response message. A transport failure in onFailure gives 10012 with the throwable as
 * cause. Every path checks the completion for null first and uses the reason
 * getMobileAuthCodeNetworkError.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.task.SdkTask;

class MobileAuthCodeCallback implements NetworkClient.ResponseCallback<ApiResult> {

    final FetchMobileAuthCodeAction task;
    final SdkTask.TaskCompletion listener;

    MobileAuthCodeCallback(FetchMobileAuthCodeAction task, SdkTask.TaskCompletion listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> apiResponse) {
        // HTTP-level success is checked first; only then is the status inside the body consulted.
        if (apiResponse.isSuccessful()) {
            if (NetworkClient.isSuccess(apiResponse.body().getStatus())) {
                if (listener != null) {
                    // Completes with the HTTP response message, not the status message inside the
                    // body.
                    listener.complete(apiResponse.message());
                }
            } else {
                if (listener != null) {
                    listener.fail(DomiSDKError.newBuilder(10014)
                            .reason("getMobileAuthCodeNetworkError")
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
                        .reason("getMobileAuthCodeNetworkError")
                        .rawCode(apiResponse.code())
                        .detail(apiResponse.body() == null ? "" : apiResponse.body().toString())
                        .domain("SDKErrorDomainSDKServer")
                        .build());
            }
        }
    }

    /**
     * Nothing is reported on a retry; the completion learns the outcome only through onResponse or
     * onFailure.
     */
    @Override
    public void onRetry(ApiCall<ApiResult> call, Throwable t, int retryCount) {
    }

    @Override
    public void onFailure(ApiCall<ApiResult> call, Throwable t) {
        t.printStackTrace();
        if (listener != null) {
            listener.fail(DomiSDKError.newBuilder(10012)
                    .reason("getMobileAuthCodeNetworkError")
                    .cause(t)
                    .domain("SDKErrorDomainSDKServer")
                    .build());
        }
    }

    @Override
    public long getRetryDelay(int retryCount) {
        // The same 5000 is returned for every retry count, so the wait does not grow between
        // attempts.
        return 5000;
    }
}
