/*
 * Logs in with the OPPO_NET account type by passing the request's Activity, auto-login flag and
 * login extras to LoginManager.startLogin, and OppoLoginCallback settles the completion. A null or
 * non-Activity context fails with code 4 "contextError", and no login starts.
 */
package com.obmero.sdk.command;

import android.app.Activity;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.auth.request.AccountLoginRequest;
import com.obmero.sdk.login.Account;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;

public class OppoLoginCommand extends BaseAccountCommand<AccountLoginRequest, AccessToken2> {
    @Override
    protected boolean handleError(AccountLoginRequest in, DomiSDKError error) {
        // Returns false for every request and every error.
        return false;
    }

    @Override
    protected void execute(AccountLoginRequest in, SdkTask<AccountLoginRequest, AccessToken2>.TaskCompletion completion) {
        if (in.getContext() == null || !(in.getContext() instanceof Activity)) {
            completion.fail(DomiSDKError.newBuilder(4).setMessage("contextError").build());
        } else {
            LoginManager.getInstance().startLogin((Activity) in.getContext(), Account.AccountType.OPPO_NET, in.isAutoLogin(), in.getLoginExtra(), new OppoLoginCallback(this, completion));
        }
    }

    @Override
    public String getTaskName() {
        return "CmdLoginOppoNet";
    }
}
