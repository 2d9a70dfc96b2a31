/*
 * Runs a Facebook account login through LoginManager as a task command. execute stores the request
 * and completion on the instance, then starts the login only when the request context is an
 * Activity. It hands over a LoginCallback that routes the outcome back to the completion; any
 * other context fails at once with error 4. handleError never absorbs an error, and the command
 * names itself CmdLoginFacebook.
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
 * 登录命令
 */
public class LoginWithFacebookAction extends BaseAccountCommand<AccountLoginRequest, AccessToken2> {

    /**
     * Overwritten on every execute call, so they hold the latest request and completion.
     */
    AccountLoginRequest request = null;
    SdkTask<AccountLoginRequest, AccessToken2>.TaskCompletion listener = null;

    @Override
    protected void execute(AccountLoginRequest request, SdkTask<AccountLoginRequest, AccessToken2>.TaskCompletion callback) {
        this.request = request;
        this.listener = callback;
        // The login needs an Activity; any other context, or none, ends in the contextError
        // failure below.
        if (request.getContext() != null && request.getContext() instanceof Activity) {
            LoginManager.getInstance().startLogin((Activity) request.getContext()
                    , Account.AccountType.FACEBOOK
                    , request.isAutoLogin()
                    , request.getLoginExtra()
                    , new LoginCallback(this, callback));
        } else {
            callback.fail(DomiSDKError.newBuilder(4)
                    .reason("contextError")
                    .build());
        }
    }

    @Override
    protected boolean handleError(AccountLoginRequest taskRequest, DomiSDKError domiSDKError) {
        // Returning false leaves the error unhandled here, so SdkInitRunnable fails the task with
        // its init error.
        return false;
    }

    @Override
    public String getName() {
        return "CmdLoginFacebook";
    }

}
