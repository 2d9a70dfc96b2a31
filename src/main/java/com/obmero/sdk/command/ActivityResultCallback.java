/*
 * Turns the outcome of an email account bind started by LinkEmailAction into the task result.
 * Success completes with the stored access token, cancel becomes error 2 described as cancel, and
 * failures are forwarded as given.
 */
package com.obmero.sdk.command;

import android.app.Activity;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessTokenStore;
import com.obmero.sdk.task.SdkTask;

class ActivityResultCallback implements LoginManager.LoginCallback {

        final LinkEmailAction command;
        final SdkTask.TaskCompletion callback;
        final Activity activity;

        ActivityResultCallback(LinkEmailAction command, SdkTask.TaskCompletion callback, Activity activity) {
            this.command = command;
            this.callback = callback;
            this.activity = activity;
        }

        @Override
        public void onSucceed() {
            // onSucceed has no arguments, so the token is fetched from the AccessTokenStore tied
            // to the activity.
            callback.complete(AccessTokenStore.getInstance(activity).getAccessToken());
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
