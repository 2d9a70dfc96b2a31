/*
 * Links a Google Play Games account to the current login. The start context must be an Activity;
 * otherwise the task fails with error 4 keyed contextError. The bind itself goes to LoginManager
 * with an ActivityLoginCallback that finishes the task.
 */
package com.obmero.sdk.command;

import android.app.Activity;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.Account;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskStartInfo;

public class LinkGooglePlayGameCmd extends SimpleCommand<TaskStartInfo, AccessToken2> {
    @Override
    protected void execute(TaskStartInfo startInfo, final SdkTask.TaskCompletion callback) {
        // The bind flow needs an Activity, so a plain Context or a null one is rejected before
        // LoginManager is reached.
        if (startInfo.getContext() == null || !(startInfo.getContext() instanceof Activity)) {
            callback.fail(DomiSDKError.newBuilder(4)
                    .errorKey("contextError")
                    .build());
            return;
        }
        final Activity pay_activity = (Activity) startInfo.getContext();
        LoginManager.getInstance().bindAdditionAccount(pay_activity, Account.AccountType.GOOGLE_PLAY_GAME, new ActivityLoginCallback(this, callback, pay_activity));
    }

    @Override
    protected boolean handleError(TaskStartInfo startInfo, DomiSDKError mPayError) {
        return false;
    }

    @Override
    public String getTaskName() {
        return "CmdLinkGooglePlayGame";
    }
}
