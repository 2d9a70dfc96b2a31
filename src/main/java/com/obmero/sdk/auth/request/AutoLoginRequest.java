package com.obmero.sdk.auth.request;

import android.app.Activity;

import com.obmero.sdk.task.TaskStartInfo;

/**
 * Start info of the auto-login: the name of the account type that takes priority
 * (DomiSDKAccountType names; "UNKNOW" for none).
 */
public class AutoLoginRequest extends TaskStartInfo {

    private String accountType;

    public AutoLoginRequest(Activity activity) {
        super(activity);
    }

    public AutoLoginRequest setAccountType(String accountType) {
        this.accountType = accountType;
        return this;
    }

    public String getAccountType() {
        return accountType;
    }
}
