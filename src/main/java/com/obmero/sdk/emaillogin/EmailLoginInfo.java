/*
 * Carries the email credentials handed to login callbacks and turns them into the auth payload and
 * auth type the account layer reads. The email address serves as both the account id and the
 * token, and no display name is supplied.
 */
package com.obmero.sdk.emaillogin;

import com.base.util.encrypt.MD5Util;
import com.obmero.sdk.login.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailLoginInfo extends Account<String> {
    private boolean useCodeAuth;
    private String account;
    private String password;
    private String code;

    public EmailLoginInfo(boolean useCodeAuth, String account, String password, String code) {
        this.useCodeAuth = useCodeAuth;
        this.account = account;
        this.password = password;
        this.code = code;
    }

    @Override
    public JSONObject getAccountJson() {
        JSONObject dataObject = new JSONObject();
        try {
            // Only non-null fields are written, so a code-only login sends just the code, and the
            // object stays empty when both are null.
            if(code != null)
                dataObject.put("code", code);
            if(password != null)
                dataObject.put("password", MD5Util.getMD5String(account + password));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataObject;
    }

    @Override
    public String getAuthType() {
        // The flag passed in picks code or password auth, whichever of code or password is
        // actually non-null.
        return useCodeAuth?"EMAIL_CODE_AUTH":"EMAIL_PASSWORD_AUTH";
    }

    @Override
    public String getAccountId() {
        return account;
    }

    @Override
    public AccountType getAccountType() {
        return AccountType.EMAIL;
    }

    @Override
    public String getToken() {
        return account;
    }

    @Override
    public String getDisplayName() {
        return null;
    }
}
