/*
 * Reports the reply to a heartbeat request to a LegacyHeartBeatCallback. A successful transport
 * with a success ApiError has its body parsed as JSON and its total_time passed to onSuccess;
 * every other outcome becomes a DomiSDKError through onFail, with 10014 for a server error or
 * parse failure, 10013 for a failed transport and 10012 for a thrown error. Every path checks the
 * callback for null, so with a null callback the reply is dropped.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;

import org.json.JSONObject;

class HeartBeatResponseHandler implements NetworkClient.ResponseCallback<ApiResult> {
    final LegacyHeartBeatReporter manager;
    final LegacyHeartBeatReporter.LegacyHeartBeatCallback callback;

    HeartBeatResponseHandler(LegacyHeartBeatReporter manager, LegacyHeartBeatReporter.LegacyHeartBeatCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * Empty: this path reports nothing to the callback.
     */
    @Override
    public void onFailure(ApiCall<ApiResult> call, Throwable cause, int errorCode) {
    }

    @Override
    public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> response) {
        if (response.isSuccessful()) {
            if (NetworkClient.isSuccess(response.getResult().getError())) {
                if (callback != null) {
                    try {
                        JSONObject data = new JSONObject(response.getResult().getBody());
                        // optLong gives 0 when total_time is absent or cannot be read as a number,
                        // so a body of {} reports 0 rather than failing; only a body that is not a
                        // JSON object reaches the catch.
                        long totalTime = data.optLong("total_time");
                        callback.onSuccess(totalTime);
                    } catch (Exception e) {
                        // Parse failures reuse 10014, the same code as a server-reported error,
                        // and differ only in reason and cause.
                        DomiSDKError error = DomiSDKError.newBuilder(10014)
                                .reason("heartBeatParamsParseError")
                                .cause(e)
                                .domain("SDKErrorDomainSDKServer")
                                .build();
                        callback.onFail(error);
                    }
                }
            } else {
                if (callback != null) {
                    DomiSDKError error = DomiSDKError.newBuilder(10014)
                            .reason("heartBeatNetworkError")
                            .underlyingCode(response.getResult().getError().getCode())
                            .underlyingMessage(response.getResult().getError().getMessage())
                            .domain("SDKErrorDomainSDKServer")
                            .build();
                    callback.onFail(error);
                }
            }
        } else {
            if (callback != null) {
                // The result may be null on a failed transport, hence the empty-string fallback
                // for the message.
                DomiSDKError error = DomiSDKError.newBuilder(10013)
                        .reason("heartBeatNetworkError")
                        .underlyingCode(response.getFailure())
                        .underlyingMessage(response.getResult() == null ? "" : response.getResult().toString())
                        .domain("SDKErrorDomainSDKServer")
                        .build();
                callback.onFail(error);
            }
        }
    }

    @Override
    public void onError(ApiCall<ApiResult> call, Throwable e) {
        e.printStackTrace();
        if (callback != null) {
            DomiSDKError error = DomiSDKError.newBuilder(10012)
                    .reason("heartBeatNetworkError")
                    .cause(e)
                    .domain("SDKErrorDomainSDKServer")
                    .build();
            callback.onFail(error);
        }
    }

    @Override
    public long getRetryDelay(int attempt) {
        // Returns 5 * 1000 for every attempt number.
        return 5 * 1000;
    }
}
