/*
 * Logs in with a phone number. It uses BaseAccountCommand's onStart, which launches SDK
 * initialization first. execute forwards the request's phone number, code, code-login flag, active
 * code and one-click flag to LoginManager.loginWithPhone, and PaymentCallback turns the result
 * into the task's token or error.
 */
package com.obmero.sdk.command;

import android.app.Activity;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.auth.request.MobileAuthRequest;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;

public class LoginWithMobileAction extends BaseAccountCommand<MobileAuthRequest, AccessToken2> {

    @Override
    protected void execute(MobileAuthRequest o, TaskCompletion callback) {
        // A missing or non-Activity context fails with error 4 without calling LoginManager.
        if (o.getContext() == null || !(o.getContext() instanceof Activity)) {
            DomiSDKError error = DomiSDKError.newBuilder(4)
                    .description("contextError")
                    .build();
            callback.fail(error);
            return;
        }
        LoginManager.getInstance().loginWithPhone((Activity) o.getContext(), o.getPhoneNumber(),
                o.getCode(), o.isCodeLogin(), o.getActiveCode(), o.isOneClickLogin(), new PaymentCallback(this, callback));
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    protected boolean handleError(MobileAuthRequest o, DomiSDKError error) {
        return false;
    }

}
