/*
 * Exposes the signed-in game account as a read-only object built from the stored AccessToken2.
 * currentAccessToken reads the token from AccessTokenStore and passes it to parse. parse returns
 * null for a missing token and otherwise lets JsonBinder fill a new instance. onGetData copies the
 * account fields from JSON and rebuilds the linked third-party accounts from the same object.
 */
package com.obmero.authcore;

import com.base.IPublic;
import com.obmero.core.json.JsonBinder;
import com.obmero.core.json.JsonParser;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.login.token.AccessTokenStore;

import java.util.Map;

import org.json.JSONObject;

public class DomiSDKAccessToken implements JsonParser , IPublic {
    /**
     * game account id.
     */
    private String accountID;

    /**
     * session token.
     */
    private String sessionToken;

    /**
     * last login timestamp.
     */
    private String lastLoginTimestamp;

    /**
     * whether or not new account.
     */
    private boolean new_account;

    /**
     * account which is linked with game account
     */
    private DomiSDKLinkedAccount linkedAccount;

    /**
     * Private, so instances come only from parse.
     */
    private DomiSDKAccessToken() {
        super();
    }


    /**
     * Gets the currently authenticated AccessToken.
     *
     * @return the currently authenticated AccessToken.
     */
    public static DomiSDKAccessToken currentAccessToken() {
        AccessToken2 token = AccessTokenStore.getInstance(null).getAccessToken();
        DomiSDKAccessToken domiSDKAccessToken = DomiSDKAccessToken.parse(token);
        return domiSDKAccessToken;
    }

    public static DomiSDKAccessToken parse(AccessToken2 accessToken2) {
        if ( accessToken2 == null) return null;
        DomiSDKAccessToken token = new DomiSDKAccessToken();
        JsonBinder.bind(token ,accessToken2);
        return token;
    }

    public String getAccountID() {
        return accountID;
    }

    public String getLastLoginTimestamp() {
        return lastLoginTimestamp;
    }

    public DomiSDKLinkedAccount getLinkedAccount() {
        return linkedAccount;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public boolean isNew_account() {
        return new_account;
    }

    /**
     * Null JSON leaves every field untouched. Each opt call falls back to the current value, so a
     * missing key keeps what was there. linkedAccount is always replaced by a fresh one, parsed
     * from the link_accounts array of the same object.
     */
    @Override
    public void onGetData(JSONObject jsonObject, Map<String, Object> map) {
        if (jsonObject == null) { return; }
        accountID               = jsonObject.optString("game_account_id",accountID);
        sessionToken            = jsonObject.optString("session_token",sessionToken);
        lastLoginTimestamp      = jsonObject.optString("last_login_time",lastLoginTimestamp);
        new_account             = jsonObject.optBoolean("new_account",new_account);

        linkedAccount           = new DomiSDKLinkedAccount();
        linkedAccount.onGetData(jsonObject ,map);
    }
}
