/*
 * Binds an email account to the current login. It checks for an Activity context and loads the
 * request's email, password and code into EmailLoginModule. It then asks LoginManager to bind an
 * EMAIL account, and ActivityResultCallback reports the token or the failure.
 */
package com.obmero.sdk.command;

import android.app.Activity;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.auth.request.EmailAuthRequest;
import com.obmero.sdk.login.Account;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.emaillogin.EmailLoginModule;
import com.obmero.sdk.login.token.AccessToken2;

public class LinkEmailAction extends BasePlatformCommand<EmailAuthRequest, AccessToken2> {

    @Override
    protected void execute(EmailAuthRequest data, TaskCompletion callback) {
        // A null or non-Activity context fails at once with error 4, before EmailLoginModule is
        // configured.
        if (data.getContext() == null || !(data.getContext() instanceof Activity)) {
            DomiSDKError error = DomiSDKError.newBuilder(4)
                    .description("contextError")
                    .build();
            callback.fail(error);
            return;
        }

        // Configuration comes before bindAdditionAccount, which is handed only the account type
        // and no credentials.
        EmailLoginModule.configure(true, data.getEmail(), data.getPassword(), data.getCode());

        Activity activity = (Activity) data.getContext();

        LoginManager.getInstance().bindAdditionAccount(activity, Account.AccountType.EMAIL, new ActivityResultCallback(this, callback, activity));

    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    protected boolean handleError(EmailAuthRequest data, DomiSDKError error) {
        return false;
    }



}
