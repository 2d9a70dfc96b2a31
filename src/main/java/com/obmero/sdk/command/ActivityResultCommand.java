package com.obmero.sdk.command;

import android.app.Activity;

import com.obmero.sdk.auth.twitter.TwitterLoginManager;
import com.obmero.sdk.facebooklogin.FacebookLoginModule;
import com.obmero.sdk.model.ActivityResultParams;
import com.obmero.sdk.task.SdkTask;

/**
 * Hands an activity result on to the login channels that wait for one (Facebook, Twitter).
 */
public class ActivityResultCommand extends SdkTask<ActivityResultParams, Object> {

    @Override
    protected void onStart(ActivityResultParams params, TaskCompletion completion) {
        if (!(params.getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) params.getContext();
        FacebookLoginModule.getInstance().onActivityResult(activity, params.getRequestCode(), params.getResultCode(), params.getData());
        TwitterLoginManager.getInstance().onActivityResult(activity, params.getRequestCode(), params.getResultCode(), params.getData());
        completion.complete(null);
    }
}
