/*
 * Presents a saved token's relogin info as AccountInfo, so the login request can be repeated
 * without the channel. The account id and type come from that info, the JSON payload carries its
 * relogin token, and the auth type is fixed to the relogin name.
 */
package com.obmero.sdk.login;

import com.obmero.sdk.login.token.AccessToken2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account implementation for auto-login process
 */
class ReloginAccount implements AccountInfo {

    final LoginManager loginManager;
    final AccessToken2 accessToken;
    ReloginAccount(LoginManager loginManager, AccessToken2 accessToken){
        this.loginManager = loginManager;
        this.accessToken = accessToken;
    }

    @Override
    public JSONObject getAccountJson() {
        // A JSON error while adding the token is printed, and an empty object is returned.
        JSONObject object = new JSONObject();
        try {
            object.put("relogin_token", this.accessToken.getReloginInfo().getReloginToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public String getAccountId() {
        // The token and its relogin info must be non-null, because each getter here reads them
        // without a check.
        return this.accessToken.getReloginInfo().getAccountId();
    }

    @Override
    public Account.AccountType getAccountType() {
        return this.accessToken.getReloginInfo().getAccountType();
    }

    @Override
    public String getAuthType() {
        return Account.AuthType.RELOGIN_AUTH_NAME;
    }
}
