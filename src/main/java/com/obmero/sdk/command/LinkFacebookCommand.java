/*
 * Links a Facebook account to the current login by calling LoginManager.bindAdditionAccount with
 * the task's Activity. The result comes back through an ActivityLoginCallback3 built from this
 * command, the completion and the activity. A null or non-Activity context fails with code 4.
 */
package com.obmero.sdk.command;

import android.app.Activity;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.Account;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskStartInfo;

public class LinkFacebookCommand extends BaseAccountCommand<TaskStartInfo, AccessToken2> {
    TaskStartInfo startInfo = null;
    SdkTask<TaskStartInfo, AccessToken2>.TaskCompletion callback = null;

    @Override
    protected boolean handleError(TaskStartInfo in, DomiSDKError error) {
        return false;
    }

    @Override
    protected void execute(TaskStartInfo in, SdkTask<TaskStartInfo, AccessToken2>.TaskCompletion completion) {
        // Input and completion are stored before the context check, so both fields are set even
        // when the task fails right away.
        this.startInfo = in;
        this.callback = completion;
        if (in.getContext() == null || !(in.getContext() instanceof Activity)) {
            completion.fail(DomiSDKError.newBuilder(4).setMessage("contextError").build());
            return;
        }
        Activity activity = (Activity) in.getContext();
        LoginManager.getInstance().bindAdditionAccount(activity, Account.AccountType.FACEBOOK, new ActivityLoginCallback3(this, completion, activity));
    }

    @Override
    public String getTaskName() {
        return "CmdLinkFacebook";
    }
}
