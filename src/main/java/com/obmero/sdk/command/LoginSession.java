package com.obmero.sdk.command;

import android.app.Activity;

import com.obmero.sdk.login.Account;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.login.token.AccessTokenStore;

/**
 * One auto-login: when the last account already has the priority type linked, that channel logs
 * in again; otherwise the device account logs in and the priority type is then linked to it.
 */
class LoginSession {
    final Activity activity;
    final Account.AccountType accountType;
    final boolean autoBind;
    final String accountId;
    final LoginManager.LoginResultCallback listener;

    LoginSession(Activity activity, Account.AccountType accountType, boolean autoBind, String accountId,
                 LoginManager.LoginResultCallback listener) {
        this.activity = activity;
        this.accountType = accountType;
        this.autoBind = autoBind;
        this.accountId = accountId;
        this.listener = listener;
    }

    void start() {
        AccessToken2 last = AccessTokenStore.getInstance(activity).getLastAccessToken();
        if (Account.AccountType.isValid(accountType) && last != null && last.hasAccountType(accountType)) {
            LoginManager.getInstance().startLogin(activity, accountType, false, accountId, new LoginListener2(this));
        } else {
            LoginManager.getInstance().loginDevice(activity, new DeviceAccountLoginListener(this));
        }
    }
}
