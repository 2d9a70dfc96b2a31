/*
 * Finishes the silent login path. When FacebookLoginTask reuses a cached, unexpired token, it
 * sends a Graph me request with no explicit fields list, and this callback handles the reply. It
 * stores the user as the current Facebook Profile and completes the task with the cached token,
 * picture URL and name, the same result shape that LoginProfileCallback produces.
 */
package com.obmero.sdk.facebooklogin;

import android.net.Uri;

import com.obmero.sdk.task.SdkTask;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;

import org.json.JSONObject;

class ProfileFetchCallback implements GraphRequest.GraphJSONObjectCallback {
    final FacebookLoginModule.FacebookLoginTask task;
    final SdkTask.TaskCompletion callback;
    final AccessToken token;
    ProfileFetchCallback(FacebookLoginModule.FacebookLoginTask task, SdkTask.TaskCompletion callback, AccessToken accessToken) {
        this.task = task;
        this.callback = callback;
        this.token = accessToken;
    }

    @Override
    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
        // With these empty defaults, a null response still completes the task, with an empty
        // picture URL and name.
        String userID = "";
        String first_name = "";
        String middle_name = "";
        String last_name = "";
        String name = "";
        String email = "";
        String gender = "";
        String pictureUrl = "";
        String link = "";

        if (jsonObject != null) {
            userID = jsonObject.optString("id");
            first_name = jsonObject.optString("first_name");
            middle_name = jsonObject.optString("middle_name");
            last_name = jsonObject.optString("last_name");
            name = jsonObject.optString("name");
            gender = jsonObject.optString("gender");
            email = jsonObject.optString("email");
            // The avatar URL is read from picture.data.url.
            JSONObject pictureObject = jsonObject.optJSONObject("picture");
            JSONObject data = pictureObject.optJSONObject("data");
            pictureUrl = data.optString("url");
            link = jsonObject.optString("link");
            String language = jsonObject.optString("locale");

            // The Profile's picture Uri comes from the link field; optString gives an empty string
            // for a missing link, not null.
            Uri profilePicture = link != null ? Uri.parse(link) : null;
            Profile.setCurrentProfile(new Profile(userID, first_name, middle_name, last_name, name, profilePicture));

        }
        // The token passed on is the one the task found cached, not one taken from this response.
        callback.complete(new FacebookLoginModule.FacebookLoginResult(token, pictureUrl, name));
    }
}
