/*
 * Finishes the interactive login path. After FacebookLoginListener gets a token, this callback
 * receives the Graph me response and records the user as the current Facebook Profile. It then
 * completes the listener's task with the token, picture URL and name.
 */
package com.obmero.sdk.facebooklogin;

import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;

import org.json.JSONObject;

class LoginProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    final FacebookLoginListener task;
    final AccessToken token;

    LoginProfileCallback(FacebookLoginListener task, AccessToken accessToken) {
        this.task = task;
        this.token = accessToken;
    }

    // 获取登录用户信息
    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        // The defaults are empty strings, so a null response still completes the task, with an
        // empty picture URL and name.
        String userID = "";
        String first_name = "";
        String middle_name = "";
        String last_name = "";
        String name = "";
        String email = "";
        String gender = "";
        String pictureUrl = "";
        String link = "";
        String language = "";

        if (object != null) {
            userID = object.optString("id");
            first_name = object.optString("first_name");
            middle_name = object.optString("middle_name");
            last_name = object.optString("last_name");
            name = object.optString("name");
            gender = object.optString("gender");
            email = object.optString("email");
            JSONObject pictureObject = object.optJSONObject("picture");
            JSONObject data = pictureObject.optJSONObject("data");
            // The avatar URL is nested as picture.data.url in the response.
            pictureUrl = data.optString("url");
            link = object.optString("link");
            language = object.optString("locale");

            // optString gives an empty string for a missing link, and that is still parsed; the
            // Profile's picture Uri is built from the link field, not from the picture URL.
            Uri profilePicture = link != null ? Uri.parse(link) : null;
            Profile.setCurrentProfile(new Profile(userID, first_name, middle_name, last_name, name, profilePicture));
        }

        // Completion goes through the listener's stored callback, so it reaches the same task that
        // opened the login UI.
        task.callback.complete(new FacebookLoginModule.FacebookLoginResult(token, pictureUrl, name));
    }
}
