/*
 * Holds the result of a Twitter login as an Account: the OAuth access token and secret, plus the
 * user's name and numeric id as a string. TwitterLoginCallback builds it from the task result. The
 * getters expose the token, id and name, and getAccountJson packs all four values for the account
 * layer.
 */
package com.obmero.sdk.auth.twitter;

import org.json.JSONException;
import org.json.JSONObject;

import com.obmero.sdk.login.Account;

public class TwitterAuthInfo extends Account<String> {
    private String accessToken;
    private String tokenSecret;
    private String screenName;
    private String description;
    private String userName;
    private String email;
    private String userId;

    public TwitterAuthInfo(String accessToken, String accessTokenSecret, String name, String id) {
        this.accessToken = accessToken;
        this.tokenSecret = accessTokenSecret;
        this.userName = name;
        this.userId = id;
    }

    @Override
    public JSONObject getAccountJson() {
        JSONObject jsonObject = new JSONObject();
        // Without both the token and the secret, the JSON stays empty rather than carrying half a
        // credential; the id and name are not checked.
        if (accessToken == null || tokenSecret == null)
            return jsonObject;
        jsonObject = new JSONObject();
        try {
            jsonObject.put("access_token", accessToken);
            jsonObject.put("token_secret", tokenSecret);
            jsonObject.put("id", userId);
            jsonObject.put("name", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String getAccountId() {
        return userId;
    }

    @Override
    public AccountType getAccountType() {
        return AccountType.TWITTER;
    }

    @Override
    public String getDisplayName() {
        return userName;
    }

    @Override
    public String getToken() {
        return accessToken;
    }

    @Override
    public String getAuthType() {
        return "TWITTER_AUTH";
    }
}
