/*
 * Starts a Twitter login from an AccountLoginRequest. It stores the request and completion, checks
 * that the context is an Activity, and passes the auto-login flag and login extra to LoginManager
 * with a TwitterLoginListener that finishes the task.
 */
package com.obmero.sdk.command;

import android.app.Activity;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.auth.request.AccountLoginRequest;
import com.obmero.sdk.login.Account;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;

public class TwitterLoginCmd extends SimpleCommand<AccountLoginRequest, AccessToken2> {


    AccountLoginRequest request = null;
    SdkTask<AccountLoginRequest, AccessToken2>.TaskCompletion callback = null;

    @Override
    protected void execute(AccountLoginRequest request, final SdkTask<AccountLoginRequest, AccessToken2>.TaskCompletion callback) {
        // These are stored before the context check, so even a rejected request stays in these
        // fields until the next execute.
        this.request = request;
        this.callback = callback;

        if (request.getContext() == null || !(request.getContext() instanceof Activity)) {
            // A non-Activity or null context fails with error 4 keyed contextError.
            callback.fail(DomiSDKError.newBuilder(4)
                    .errorKey("contextError")
                    .build());
            return;
        }
        Activity activity = (Activity) request.getContext();
        LoginManager.getInstance().startLogin(activity, Account.AccountType.TWITTER, request.isAutoLogin(), request.getLoginExtra(), new TwitterLoginListener(this, callback));

    }

    @Override
    protected boolean handleError(AccountLoginRequest pcr, DomiSDKError mPayError) {
        return false;
    }

    @Override
    public String getTaskName() {
        return "CmdLoginTwitter";
    }
}
