package com.obmero.sdk.auth.request;

import android.content.Context;

import com.obmero.sdk.task.TaskStartInfo;

/**
 * Start info of the mobile commands: login (SMS code, password or one-click), link, SMS code and
 * password reset. The secondary value is the code-login flag for a login and the new password for
 * a reset.
 */
public class MobileAuthRequest extends TaskStartInfo {

    private final boolean createAccount;
    private final String phoneNumber;
    private final String activeCode;
    private String code;
    private String password;
    private boolean codeLogin;
    private boolean oneClickLogin;

    public MobileAuthRequest(Context context, boolean createAccount, String phoneNumber, String activeCode) {
        super(context);
        this.createAccount = createAccount;
        this.phoneNumber = phoneNumber;
        this.activeCode = activeCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getActiveCode() {
        return activeCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSecondary(boolean codeLogin) {
        this.codeLogin = codeLogin;
    }

    public void setSecondary(String password) {
        this.password = password;
    }

    public boolean isCodeLogin() {
        return codeLogin;
    }

    public String getPassword() {
        return password;
    }

    public void setOneClickLogin(boolean oneClickLogin) {
        this.oneClickLogin = oneClickLogin;
    }

    public boolean isOneClickLogin() {
        return oneClickLogin;
    }
}
