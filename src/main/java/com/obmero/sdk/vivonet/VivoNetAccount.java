package com.obmero.sdk.vivonet;

import com.obmero.sdk.login.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * vivo account: the open id names it and the auth token proves it to the SDK server.
 */
public class VivoNetAccount extends Account<String> {
    private final String openId;
    private final String authToken;
    private final String userName;

    VivoNetAccount(String openId, String authToken, String userName) {
        this.openId = openId;
        this.authToken = authToken;
        this.userName = userName;
    }

    @Override
    public String getAuthType() {
        return AuthType.VIVO_NET_AUTH_NAME;
    }

    @Override
    public String getAccountId() {
        return openId;
    }

    @Override
    public AccountType getAccountType() {
        return AccountType.VIVO_NET;
    }

    @Override
    public JSONObject getAccountJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("open_id", openId);
            json.put("auth_token", authToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String getToken() {
        return authToken;
    }

    @Override
    public String getDisplayName() {
        return userName;
    }
}
