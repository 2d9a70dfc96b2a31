/*
 * Starts a WECHAT-type login through LoginManager from the request's Activity, passing the
 * auto-login flag and the login extra on to login(). The context and completion are stored in
 * fields first, so login() can use the stored Activity. CmdLoginCallback receives the task, the
 * flag and the user id.
 */
package com.obmero.sdk.command;

import android.app.Activity;
import android.content.Context;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.auth.request.AccountLoginRequest;
import com.obmero.sdk.login.Account;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;

public class CmdLogin extends BaseAccountCommand<AccountLoginRequest, AccessToken2> {

    Context context;
    TaskCompletion listener;

    @Override
    public String getCommandName() {
        return null;
    }

    @Override
    protected void execute(AccountLoginRequest request, TaskCompletion completion) {
        context = request.getContext();
        listener = completion;
        if (request.getContext() == null || !(request.getContext() instanceof Activity)) {

            completion.fail(DomiSDKError.newBuilder(4).reason("contextError").build());
            return;
        }

        login(request.isAutoLogin(), request.getLoginExtra());

    }

    /**
     * Casts the stored context, so it may only run after execute() has stored an Activity there.
     */
    void login(boolean isAutoCreateUser, String userId) {
        LoginManager.getInstance().startLogin(((Activity) context), Account.AccountType.WECHAT,
                isAutoCreateUser, userId, new CmdLoginCallback(this, isAutoCreateUser, userId));
    }

    @Override
    protected boolean handleError(AccountLoginRequest accountLoginRequest,
            DomiSDKError domiSDKError) {
        return false;
    }
}
