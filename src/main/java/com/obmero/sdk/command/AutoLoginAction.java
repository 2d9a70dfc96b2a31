package com.obmero.sdk.command;

import android.app.Activity;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.auth.request.AutoLoginRequest;
import com.obmero.sdk.login.Account;
import com.obmero.sdk.login.token.AccessToken2;

/**
 * Logs in without asking the player (the device account, or the priority channel when it is
 * already linked) and links the priority channel; see LoginSession.
 */
public class AutoLoginAction extends BaseAccountCommand<AutoLoginRequest, AccessToken2> {

    @Override
    protected void execute(AutoLoginRequest request, TaskCompletion completion) {
        if (request.getContext() == null || !(request.getContext() instanceof Activity)) {
            completion.fail(DomiSDKError.newBuilder(4).setMessage("contextError").build());
            return;
        }
        Account.AccountType priority = Account.AccountType.fromName(request.getAccountType());
        new LoginSession((Activity) request.getContext(), priority, true, null, new AutoLoginCallback(this, completion)).start();
    }

    @Override
    protected boolean handleError(AutoLoginRequest request, DomiSDKError error) {
        return false;
    }

    @Override
    public String getTaskName() {
        return "CmdAutoLoginAndLink";
    }
}
