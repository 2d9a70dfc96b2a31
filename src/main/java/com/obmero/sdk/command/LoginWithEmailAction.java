package com.obmero.sdk.command;

import android.app.Activity;

import com.base.util.StringUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.auth.request.EmailAuthRequest;
import com.obmero.sdk.emaillogin.EmailLoginModule;
import com.obmero.sdk.login.Account;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;

/**
 * Email login: with the code sent to the email, or with its password. The credentials go to
 * EmailLoginModule, whose EMAIL entry LoginManager then logs in.
 */
public class LoginWithEmailAction extends BaseAccountCommand<EmailAuthRequest, AccessToken2> {

    @Override
    protected void execute(EmailAuthRequest request, TaskCompletion completion) {
        if (request.getContext() == null || !(request.getContext() instanceof Activity)) {
            completion.fail(DomiSDKError.newBuilder(4).setMessage("contextError").build());
            return;
        }
        if (StringUtil.isBlank(request.getEmail())) {
            completion.fail(DomiSDKError.newBuilder(10060).setMessage("email is null").build());
            return;
        }
        EmailLoginModule.configure(request.getCode() != null, request.getEmail(), request.getPassword(), request.getCode());
        LoginManager.getInstance().startLogin((Activity) request.getContext(), Account.AccountType.EMAIL,
                request.isCreateAccount(), request.getActiveCode(), new EmailLoginListener(this, completion));
    }

    @Override
    protected boolean handleError(EmailAuthRequest request, DomiSDKError error) {
        return false;
    }

    @Override
    public String getTaskName() {
        return "CmdLoginEmail";
    }
}
