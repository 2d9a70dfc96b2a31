/*
 * Final step of OPPO sign-in: parses the JSON from doGetTokenAndSsoid, URL-encodes the token and
 * completes the task with a LoginResult holding an OppoAuthRequest. A token-fetch error fails with
 * 10038, and JSON that cannot be parsed or lacks a field fails with 10039, using the raw content
 * as the message.
 */
package com.obmero.sdk.oppo;

import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;
import com.nearme.game.sdk.callback.ApiCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class OppoTokenCallback implements ApiCallback {

    final OppoStartCallback owner;

    OppoTokenCallback(OppoStartCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String message, int resultCode) {
        owner.callback.fail(DomiSDKError.newBuilder(10038).setMessage(message).setDomain("SDKErrorDomainSDKClient").build());
    }

    @Override
    public void onSuccess(String tokenContent) {
        try {
            JSONObject jsonObject = new JSONObject(tokenContent);
            // getString throws JSONException when the key is missing, so a response without token
            // or ssoid ends in the 10039 failure below.
            String token = jsonObject.getString("token");
            try {
                // URL-encoding turns characters such as "+" and "=" into percent escapes, e.g.
                // "a+b=" becomes "a%2Bb%3D"; Java always supports UTF-8, so the catch only logs.
                token = URLEncoder.encode(token, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogUtil.e("编码错误");
                e.printStackTrace();
            }
            String ssoId = jsonObject.getString("ssoid");
            OppoLoginClient.LoginResult loginResult = new OppoLoginClient.LoginResult();
            loginResult.setAccount(new OppoAuthRequest(token, ssoId));
            // The success flag is left at its default false when the result is sent.
            owner.callback.complete(loginResult);
        } catch (JSONException e) {
            e.printStackTrace();
            owner.callback.fail(DomiSDKError.newBuilder(10039).setMessage(tokenContent).setDomain("SDKErrorDomainSDKClient").build());
        }
    }
}
