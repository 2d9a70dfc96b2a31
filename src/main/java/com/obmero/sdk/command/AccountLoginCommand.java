/*
 * Task command that starts a TOURIST-type login through LoginManager. An AccountLoginListener
 * finishes the task by delivering the token or failing with the login error.
 */
package com.obmero.sdk.command;

import android.app.Activity;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.auth.request.AccountLoginRequest;
import com.obmero.sdk.login.Account;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;

/**
 * login with account command
 */
public class AccountLoginCommand extends SimpleCommand<AccountLoginRequest, AccessToken2> {

    @Override
    protected void execute(AccountLoginRequest request, SdkTask<AccountLoginRequest, AccessToken2>.TaskCompletion callback) {

        // Login needs an Activity, so a null or non-Activity context fails the task at once with
        // error 4 and message contextError.
        if (request.getContext() != null && request.getContext() instanceof Activity) {
            LoginManager.getInstance().startLogin((Activity) request.getContext(), Account.AccountType.TOURIST, request.isAutoLogin(),
                    request.getLoginExtra(), new AccountLoginListener(this,callback,request));
        } else {
            callback.fail(DomiSDKError.newBuilder(4).setMessage("contextError").build());
        }
    }


    @Override
    public String getCommandName() {
        return null;
    }

    @Override
    protected boolean checkError(AccountLoginRequest request, DomiSDKError error) {
        // No error is treated specially by this command.
        return false;
    }

}
