package com.obmero.sdk.auth.request;

import android.content.Context;

import com.base.util.WebUtil;
import com.obmero.sdk.task.TaskStartInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Start info of the session-token check; its body is the signed JSON {session_token, timestamp}.
 */
public class SessionTokenRequest extends TaskStartInfo {

    private final String sessionToken;

    public SessionTokenRequest(Context context, String sessionToken) {
        super(context);
        this.sessionToken = sessionToken;
    }

    public String getBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("session_token", sessionToken);
            body.put("timestamp", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebUtil.encryptSHA256(body);
        return body.toString();
    }
}
