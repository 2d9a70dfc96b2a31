package com.obmero.sdk.auth.request;

import android.content.Context;

import com.obmero.sdk.task.TaskStartInfo;

/**
 * Start info of the email commands: login, link, auth code and password reset.
 */
public class EmailAuthRequest extends TaskStartInfo {

    private final boolean createAccount;
    private final String activeCode;
    private final String email;
    private String password;
    private String code;

    public EmailAuthRequest(Context context, boolean createAccount, String activeCode, String email) {
        super(context);
        this.createAccount = createAccount;
        this.activeCode = activeCode;
        this.email = email;
    }

    public boolean isCreateAccount() {
        return createAccount;
    }

    public String getActiveCode() {
        return activeCode;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
