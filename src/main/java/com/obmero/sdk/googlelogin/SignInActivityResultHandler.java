/*
 * Receives the sign-in intent's result from ActivityLauncher and passes it to
 * handleActivityResult. The launcher supplies no request code, so the handler passes RC_SIGN_IN
 * itself.
 */
package com.obmero.sdk.googlelogin;

import android.app.Activity;
import android.content.Intent;

import com.obmero.sdk.base.ActivityLauncher;

class SignInActivityResultHandler implements ActivityLauncher.ActivityResultCallback {
    final GoogleLoginManager manager;
    final Activity activity;

    SignInActivityResultHandler(GoogleLoginManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        // getInstance returns the same singleton that the manager field holds; the stored activity
        // is passed along with the result.
        GoogleLoginManager.getInstance().handleActivityResult(activity, GoogleLoginManager.RC_SIGN_IN, resultCode, data);
    }
}
