/*
 * Carries phone sign-in credentials for the account layer in one of three forms, chosen by which
 * constructor arguments are set: a one-click access token, an SMS code, or a phone plus password.
 * getAuthType and getAccountJson test the same conditions in the same order, with a non-null
 * access token checked first, so the auth type label and the JSON body always describe the same
 * form.
 */
package com.obmero.sdk.mobile;

import com.base.util.encrypt.MD5Util;
import com.obmero.sdk.login.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mobile登录
 */
public class MobileAuthRequest extends Account<String> {
    private String phone;
    private String code;
    private boolean isCodeLogin;
    /**
     * Non-null only for one-click sign-in; when set it overrides isCodeLogin in both getAuthType
     * and getAccountJson.
     */
    private String accessToken;


    MobileAuthRequest(String phone, String code, boolean isCodeLogin, String accessToken) {

        this.accessToken = accessToken;
        this.phone = phone;
        this.code = code;
        this.isCodeLogin = isCodeLogin;
    }

    @Override
    public String getAuthType() {
        if (accessToken!=null){
            return "MOBILE_ONE_CLICK_AUTH";
        }
        return isCodeLogin ? "MOBILE_AUTH" : "MOBILE_PASSWORD_AUTH";
    }

    @Override
    public String getAccountId() {
        return phone;
    }

    @Override
    public AccountType getAccountType() {
        return AccountType.MOBILE;
    }

    /**
     * Returns the phone number, the same value as getAccountId, not the one-click access token.
     */
    @Override
    public String getToken() {
        return phone;
    }

    @Override
    public JSONObject getAccountJson() {
        JSONObject jsonObject = new JSONObject();
        if (accessToken!=null){
            try {
                jsonObject.put("access_token",accessToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            if (isCodeLogin) {
                try {
                    jsonObject.put("code", code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // In password mode the code field holds the password, and the value sent is an
                    // MD5 of phone followed by password; for example phone "123" and password
                    // "abc" hash the string "123abc".
                    jsonObject.put("password", MD5Util.getMD5String(phone + code));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return jsonObject;
    }


    @Override
    public String getDisplayName() {
        return null;
    }
}
