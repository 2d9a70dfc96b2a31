/*
 * Turns the ApiCallback result of a GameCenterSDK role report into the task result. onSuccess
 * completes with a RoleInfoResponse wrapping the SDK's message, and onFailure fails with server
 * error 10047.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.api.model.RoleInfoResponse;
import com.obmero.sdk.task.SdkTask;
import com.nearme.game.sdk.callback.ApiCallback;

class RoleInfoCallback implements ApiCallback {

        final ReportRoleInfoCommand command;
        final SdkTask.TaskCompletion callback;

        RoleInfoCallback(ReportRoleInfoCommand command, SdkTask.TaskCompletion callback) {
            this.command = command;
            this.callback = callback;
        }

        public void onFailure(String resultMsg, int code) {
            // The SDK's own code and message are kept as the error's domainCode and message.
            callback.fail(DomiSDKError.newBuilder(10047)
                    .description("onRoleLoadedError")
                    .message(resultMsg)
                    .domainCode(code)
                    .domain("SDKErrorDomainSDKServer")
                    .build());
        }

        public void onSuccess(String resultMsg) {
            callback.complete(new RoleInfoResponse(resultMsg));
        }

    }
