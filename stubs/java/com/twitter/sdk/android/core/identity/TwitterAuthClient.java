/* Stand-in for Twitter Kit (twitter-core), which no registry serves: only the members the SDK calls. Twitter sign-in is not available through it. */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    /** No Twitter app or web sign-in can be reached here: the attempt fails at once. */
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        if (callback != null) {
            callback.failure(new TwitterAuthException("Twitter sign-in is not available"));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
