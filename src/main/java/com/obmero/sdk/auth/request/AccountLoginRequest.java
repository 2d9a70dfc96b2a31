package com.obmero.sdk.auth.request;

import android.content.Context;

import com.obmero.sdk.task.TaskStartInfo;

/**
 * Start info of a channel login command: whether the server may create the account, and the
 * activation code sent with it.
 */
public class AccountLoginRequest extends TaskStartInfo {

    private final boolean createAccount;
    private final String activeCode;

    public AccountLoginRequest(Context context, boolean createAccount, String activeCode) {
        super(context);
        this.createAccount = createAccount;
        this.activeCode = activeCode;
    }

    public boolean isAutoLogin() {
        return createAccount;
    }

    public String getLoginExtra() {
        return activeCode;
    }
}
