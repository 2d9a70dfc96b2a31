/*
 * Starts a Google Play Games login through LoginManager when the request carries an Activity, and
 * completes the task with the resulting AccessToken2 through GoogleLoginListener. Any other
 * context fails the task at once with code 4.
 */
package com.obmero.sdk.command;

import android.app.Activity;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.auth.request.AccountLoginRequest;
import com.obmero.sdk.login.Account;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;

public class LoginWithGooglePlayGameAction extends BaseAccountCommand<AccountLoginRequest, AccessToken2> {

    @Override
    protected void execute(AccountLoginRequest startInfo, SdkTask<AccountLoginRequest, AccessToken2>.TaskCompletion callback) {

        // instanceof is false for null, so a null or non-Activity context, such as an application
        // context, takes the else branch.
        if (startInfo.getContext() != null && startInfo.getContext() instanceof Activity) {
            LoginManager.getInstance().startLogin(
                    (Activity) startInfo.getContext(),
                    Account.AccountType.GOOGLE_PLAY_GAME,
                    startInfo.isAutoLogin(),
                    startInfo.getLoginExtra(),
                    new GoogleLoginListener(this, callback)
            );
        }
        else {
            callback.fail(DomiSDKError.newBuilder(4).reason("contextError").build());
        }
    }

    @Override
    protected boolean handleError(AccountLoginRequest request, DomiSDKError error) {
        // Never takes over an init error, so the caller's default failure path applies.
        return false;
    }

    @Override
    public String getTaskName() {
        return "CmdLoginGoogle";
    }
}
