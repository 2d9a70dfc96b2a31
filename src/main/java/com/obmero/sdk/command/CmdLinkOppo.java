/*
 * Asks LoginManager to bind an additional account of type OPPO_NET from the request's Activity.
 * LinkOppoCallback is given the task, the completion and the activity, and ends the task, whose
 * result type is AccessToken2.
 */
package com.obmero.sdk.command;

import android.app.Activity;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.Account;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.TaskStartInfo;

public class CmdLinkOppo extends BaseAccountCommand<TaskStartInfo, AccessToken2> {
    @Override
    protected void execute(TaskStartInfo request, TaskCompletion completion) {
        // A null or non-Activity context fails at once with error code 4 and reason contextError,
        // before any LoginManager call is made.
        if (request.getContext() == null || !(request.getContext() instanceof Activity)) {
            completion.fail(DomiSDKError.newBuilder(4).reason("contextError").build());
            return;
        }
        Activity activity = ((Activity) request.getContext());
        LoginManager.getInstance().bindAdditionAccount(activity,
                Account.AccountType.OPPO_NET, new LinkOppoCallback(this, completion, activity));
    }

    @Override
    public String getCommandName() {
        return "CmdLinkOppoNet";
    }

    @Override
    protected boolean handleError(TaskStartInfo taskStartInfo, DomiSDKError domiSDKError) {
        return false;
    }
}
