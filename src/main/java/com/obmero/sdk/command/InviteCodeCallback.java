/*
 * Maps the invite-code HTTP result onto a task completion. A successful response whose ApiError
 * passes NetworkClient.isSucceedState is parsed as JSON and completes with its code field. Every
 * other outcome fails with a server-domain error whose number marks where it stopped: 10012 when
 * the call fails, 10013 for an unsuccessful response, and 10014 when the server reports an error
 * or the body cannot be parsed.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.net.http.ApiCall;
import com.obmero.sdk.net.http.ApiResponse;
import com.obmero.sdk.net.http.client.ApiResult;
import com.obmero.sdk.net.http.client.NetworkClient;
import com.obmero.sdk.task.SdkTask;

import org.json.JSONObject;

class InviteCodeCallback implements NetworkClient.ResponseCallback<ApiResult> {

        final InviteCodeCommand command;
        final SdkTask.TaskCompletion callback;

        InviteCodeCallback(InviteCodeCommand command, SdkTask.TaskCompletion callback) {
            this.command = command;
            this.callback = callback;
        }

        /**
         * Nothing is done between retries, so the task completion is untouched until the final
         * response or failure.
         */
        @Override
        public void onRetryError(ApiCall<ApiResult> call, Throwable throwable, int retriedCount) {
        }

        @Override
        public long getRetryDelay(int retriedCount) {
            // Each retry waits a fixed 5000 ms, whatever retriedCount is.
            return 5000;
        }

        @Override
        public void onResponse(ApiCall<ApiResult> call, ApiResponse<ApiResult> response) {
            if (response.isSuccessful()) {
                if (NetworkClient.isSucceedState(response.getResult().getError())) {
                    try {
                        // A body that is not JSON or has no code key throws here, and the catch
                        // below turns that into error 10014 with the exception as cause.
                        JSONObject resultObj = new JSONObject(response.getResult().getBody());
                        String inviteCode = resultObj.getString("code");
                        // callback is checked before every use, so with a null completion the
                        // response is consumed without effect.
                        if (callback != null) {
                            callback.complete(inviteCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            DomiSDKError error = DomiSDKError.newBuilder(10014)
                                    .description("createInviteCodeParamsParseError")
                                    .cause(e)
                                    .domain("SDKErrorDomainSDKServer")
                                    .build();
                            callback.fail(error);
                        }
                    }
                } else {
                    if (callback != null) {
                        // The server's own error code and message are kept as domainCode and
                        // message so the caller can tell a server rejection from a parse failure,
                        // which shares 10014.
                        DomiSDKError error = DomiSDKError.newBuilder(10014)
                                .description("createInviteCodeNetworkError")
                                .domainCode(response.getResult().getError().getCode())
                                .message(response.getResult().getError().getMessage())
                                .domain("SDKErrorDomainSDKServer")
                                .build();
                        callback.fail(error);
                    }
                }
            } else {
                if (callback != null) {
                    // An unsuccessful response may have no result, so the message falls back to an
                    // empty string and the response's throwable is kept as the cause.
                    DomiSDKError error = DomiSDKError.newBuilder(10013)
                            .description("createInviteCodeNetworkError")
                            .cause(response.getThrowable())
                            .message(response.getResult() == null ? "" : response.getResult().toString())
                            .domain("SDKErrorDomainSDKServer")
                            .build();
                    callback.fail(error);
                }
            }
        }

        @Override
        public void onFailure(ApiCall<ApiResult> call, Throwable throwable) {
            throwable.printStackTrace();
            if (callback != null) {
                // 10012 marks a call that produced no response at all, as opposed to 10013 for a
                // response that came back unsuccessful.
                DomiSDKError error = DomiSDKError.newBuilder(10012)
                        .description("createInviteCodeNetworkError")
                        .cause(throwable)
                        .domain("SDKErrorDomainSDKServer")
                        .build();
                callback.fail(error);
            }
        }

    }
