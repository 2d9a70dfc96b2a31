/*
 * Account holding the open id, login token and state string from a WeChat login. The open id
 * serves as the account id and the state as the display name. The token reaches callers through
 * getToken2 and as the "login_token" field of getAccountJson, while getToken returns an empty
 * string.
 */
package com.obmero.sdk.login.wechat;

import org.json.JSONException;
import org.json.JSONObject;

import com.obmero.sdk.login.Account;

/**
 * [wechat] 登录信息
 */
public class WeChatAuthRequest extends Account<String> {
    private String openId;
    private String token;
    private String state;
    public WeChatAuthRequest(String openId, String token,String state) {
        this.openId = openId;
        this.token = token;
        this.state = state;
    }

    @Override
    public JSONObject getAccountJson() {
        JSONObject jo = new JSONObject();
        // With a null token the returned JSON object stays empty.
        if (null != token) {
            jo = new JSONObject();
            try {
                jo.put("login_token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jo;
    }

    @Override
    public String getAccountId() {
        return openId;
    }

    @Override
    public AccountType getAccountType() {
        return AccountType.WECHAT;
    }

    @Override
    public String getDisplayName() {
        return state;
    }

    public String getToken2() {
        return token;
    }

    public String getOpenId() {
        return openId;
    }

    @Override
    public String getAuthType() {
        return "WECHAT_AUTH";
    }

    @Override
    public String getToken() {
        return "";
    }

}
