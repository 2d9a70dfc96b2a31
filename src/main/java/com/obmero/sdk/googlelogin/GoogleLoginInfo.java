/*
 * Adapts a Google sign-in account to the SDK's Account type. Each getter reads the wrapped account
 * and returns null when none was given. getAccountJson packs the ID token and display name into a
 * JSON object. The account type and auth type are fixed constants, whatever account is wrapped.
 */
package com.obmero.sdk.googlelogin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.obmero.sdk.login.Account;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleLoginInfo extends Account<String> {
    /**
     * Can be null, because LoginResultListener may build this from a LoginResult whose account was
     * never set; every getter checks for that.
     */
    GoogleSignInAccount account = null;

    public GoogleLoginInfo(GoogleSignInAccount account) {
        this.account = account;
    }


    @Override
    public AccountType getAccountType() {
        return AccountType.GOOGLE_PLAY_GAME;
    }

    @Override    public String getAuthType() {
        return "GOOGLE_PLAY_GAMES_AUTH";
    }

    @Override
    public JSONObject getAccountJson() {
        if(account != null) {
            JSONObject ret = new JSONObject();
            try {
                // The ID token exists because buildSignInOptions asks for it with requestIdToken.
                // JSONObject.put with a null value removes the key, so a missing token or name
                // leaves no entry rather than a null one.
                ret.put("id_token", account.getIdToken());
                ret.put("nickname", account.getDisplayName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return ret;
        }

        return null;
    }

    @Override
    public String getAccountId() {
        if(account != null) {
            return account.getId();
        }

        return null;
    }

    @Override
    public String getDisplayName() {

        if(account != null) {
            return account.getDisplayName();
        }

        return null;
    }

    @Override
    public String getToken() {


        if(account != null) {

            return account.getIdToken();
        }

        return null;
    }

    public GoogleSignInAccount getAccount() {
        return this.account;
    }

}
