/*
 * Binds a VIVO_NET account to the current login. Its onStart is BaseAccountCommand's, which first
 * launches SDK initialization. execute needs an Activity context, fails with error 4 otherwise,
 * and passes the bind outcome to GoogleLoginStartListener.
 */
package com.obmero.sdk.command;

import android.app.Activity;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.Account;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.TaskStartInfo;

public class LinkVivoNetCommand extends BaseAccountCommand<TaskStartInfo, AccessToken2> {

    @Override
    protected void execute(TaskStartInfo o, TaskCompletion callback) {

        if (o.getContext() == null || !(o.getContext() instanceof Activity)) {
            DomiSDKError error = DomiSDKError.newBuilder(4)
                    .description("contextError")
                    .build();
            callback.fail(error);
            return;
        }

        Activity activity = (Activity) o.getContext();
        // The listener gets the command, the completion and the activity so it can finish the task
        // when the bind ends.
        LoginManager.getInstance().bindAdditionAccount(activity, Account.AccountType.VIVO_NET,
                new GoogleLoginStartListener(this, callback, activity));

    }

    @Override
    public String getName() {
        return "CmdLinkVivoNet";
    }

    @Override
    protected boolean handleError(TaskStartInfo o, DomiSDKError error) {
        return false;
    }
}
