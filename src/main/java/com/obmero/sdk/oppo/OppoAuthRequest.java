/*
 * Wraps the OPPO game-center token and ssoid obtained at sign-in as an account for the login
 * layer, with a fixed auth type and account type. The ssoid serves as the account id and the token
 * is returned by getToken.
 */
package com.obmero.sdk.oppo;

import com.base.util.LogUtil;
import com.obmero.sdk.login.Account;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OPPO联网
 */
public class OppoAuthRequest extends Account<String> {
    String ssoId;

    String token;


    public OppoAuthRequest(String token, String ssoId) {
        this.token = token;
        this.ssoId = ssoId;
    }

    @Override
    public String getAuthType() {
        return "OPPO_NET_AUTH";
    }

    @Override
    public String getAccountId() {
        return ssoId;
    }

    @Override
    public AccountType getAccountType() {
        return AccountType.OPPO_NET;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public JSONObject getAccountJson() {

        // A JSON body is built only when the token is non-empty; for a null or empty token the
        // method returns null, not an empty object.
        if (token != null && token.length() > 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", token);
                jsonObject.put("ssoid", ssoId);
                LogUtil.e("oppo：" + ssoId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        return null;
    }


    @Override
    public String getDisplayName() {
        return null;
    }
}
