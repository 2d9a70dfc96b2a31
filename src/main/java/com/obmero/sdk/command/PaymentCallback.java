/*
 * Bridges LoginManager.LoginResultCallback for LoginWithMobileAction to the task completion.
 * Cancel fails with error 2 described as cancel, and failures are forwarded unchanged.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;

class PaymentCallback implements LoginManager.LoginResultCallback {

        final LoginWithMobileAction command;
        final SdkTask.TaskCompletion callback;

        PaymentCallback(LoginWithMobileAction command, SdkTask.TaskCompletion callback) {
            this.command = command;
            this.callback = callback;
        }

        @Override
        public void onSucceed(AccessToken2 at) {
            // This callback receives the AccessToken2 directly, so no AccessTokenStore lookup is
            // needed.
            callback.complete(at);
        }

        @Override
        public void onCancel() {
            callback.fail(DomiSDKError.newBuilder(2)
                    .description("cancel")
                    .build());
        }

        @Override
        public void onFail(DomiSDKError error) {
            callback.fail(error);
        }
    }
