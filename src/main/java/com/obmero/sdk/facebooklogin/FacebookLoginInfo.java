/*
 * Wraps a Facebook access token plus the profile name and picture URL as an account for the login
 * layer. The token string serves as the token, the token's user id as the account id, the nickname
 * as the display name and the avatar URL as the login extra.
 */
package com.obmero.sdk.facebooklogin;

import com.obmero.sdk.login.Account;

import com.facebook.AccessToken;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginInfo extends Account<String>{
    private String avatar;
    private String nickname;
    private AccessToken accessToken = null;

    public FacebookLoginInfo(AccessToken accessToken, String avatar, String nickname) {
        this.accessToken = accessToken;
        this.avatar = avatar;
        this.nickname = nickname;
    }

    @Override
    public JSONObject getAccountJson() {
        JSONObject dataObject = new JSONObject();
        // With no token the payload is an empty object; otherwise it carries the token string,
        // nickname and avatar.
        if (accessToken != null) {
            dataObject = new JSONObject();
            try {
                dataObject.put("user_token", accessToken.getToken());
                dataObject.put("nickname", nickname);
                dataObject.put("avatar", avatar);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return dataObject;
    }

    @Override
    public String getAuthType() {
        return "FACEBOOK_AUTH";
    }

    @Override
    public String getAccountId() {
        // This and getToken dereference the token directly, so they need the non-null token that
        // the success paths pass in.
        return accessToken.getUserId();
    }

    @Override
    public AccountType getAccountType() {
        return AccountType.FACEBOOK;
    }

    @Override
    public String getToken() {
        return accessToken.getToken();
    }

    @Override
    public String getDisplayName() {
        return nickname;
    }

    @Override
    public String getLoginExtra() {
        return avatar;
    }

}
