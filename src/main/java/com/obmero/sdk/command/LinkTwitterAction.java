package com.obmero.sdk.command;

import android.app.Activity;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.Account;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.TaskStartInfo;

/**
 * Links a Twitter account to the current game account through LoginManager.
 */
public class LinkTwitterAction extends BaseAccountCommand<TaskStartInfo, AccessToken2> {

    @Override
    protected void execute(TaskStartInfo startInfo, TaskCompletion completion) {
        if (startInfo.getContext() == null || !(startInfo.getContext() instanceof Activity)) {
            completion.fail(DomiSDKError.newBuilder(4).setMessage("contextError").build());
            return;
        }
        Activity activity = (Activity) startInfo.getContext();
        LoginManager.getInstance().bindAdditionAccount(activity, Account.AccountType.TWITTER,
                new LinkTwitterCallback(this, completion, activity));
    }

    @Override
    protected boolean handleError(TaskStartInfo startInfo, DomiSDKError error) {
        return false;
    }

    @Override
    public String getTaskName() {
        return "CmdLinkTwitter";
    }
}
