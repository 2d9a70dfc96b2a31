/*
 * Starts a DEVICE-type login through LoginManager from the request's Activity, passing the
 * auto-login flag and the login extra. LoginDeviceCallback maps the login outcome onto the task's
 * completion, with an AccessToken2 result.
 */
package com.obmero.sdk.command;

import android.app.Activity;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.auth.request.AccountLoginRequest;
import com.obmero.sdk.login.Account;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;

public class CmdLoginDevice extends BaseAccountCommand<AccountLoginRequest, AccessToken2> {

    @Override
    public String getCommandName() {
        return "CmdLoginDevice";
    }

    @Override
    protected void execute(AccountLoginRequest request, TaskCompletion completion) {
        // A null or non-Activity context fails right away with error code 4 and reason
        // contextError.
        if (request.getContext() == null || !(request.getContext() instanceof Activity)) {

            completion.fail(DomiSDKError.newBuilder(4).reason("contextError").build());
            return;
        }

        LoginManager.getInstance().startLogin((Activity) request.getContext(),
                Account.AccountType.DEVICE, request.isAutoLogin(), request.getLoginExtra(),
                new LoginDeviceCallback(this, completion));

    }

    /**
     * Returns false for every error.
     */
    @Override
    protected boolean handleError(AccountLoginRequest accountLoginRequest,
            DomiSDKError domiSDKError) {
        return false;
    }
}
