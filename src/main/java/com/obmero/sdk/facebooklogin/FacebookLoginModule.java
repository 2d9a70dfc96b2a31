/*
 * Runs Facebook login as an SDK task. login and silentLogin both start a FacebookLoginTask, and
 * FacebookResultCallback turns the task's result into a FacebookLoginInfo for the caller. In
 * silent mode the task reuses a live cached token and fetches the profile; otherwise it clears the
 * session and opens the interactive login. The interactive result arrives through the host's
 * onActivityResult, which is forwarded to the CallbackManager stored on this singleton, so the
 * host must pass activity results here for that login to finish.
 */
package com.obmero.sdk.facebooklogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.base.util.LogUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.AccountProvider;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.SingleTask;
import com.obmero.sdk.task.TaskStartInfo;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;

import java.util.Arrays;

public class FacebookLoginModule extends AccountProvider<FacebookLoginInfo> {
    /**
     * Set by the task before the login UI opens; while it is null, onActivityResult forwards
     * nothing.
     */
    private CallbackManager callbackManager = null;

    public static FacebookLoginModule getInstance() {
        // Holder idiom: the instance is created when InstanceHolder is first loaded, which happens
        // on the first getInstance call.
        return InstanceHolder.instance;
    }

    private void startLoginTask(Activity activity, boolean silencelyLogin, LoginCallback<FacebookLoginInfo> callback) {
        // The silent flag travels in the start info, so the task can choose between reusing a
        // token and logging in interactively.
        SdkTask.execute(FacebookLoginTask.class,
                new LoginTaskStart(activity, silencelyLogin),
                new FacebookResultCallback(this, callback));
    }

    public void setCallbackManager(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }

    @Override
    public void login(Activity activity, LoginCallback<FacebookLoginInfo> callback) {
        startLoginTask(activity, false, callback);
    }

    @Override
    public void silentLogin(Activity activity, LoginCallback<FacebookLoginInfo> callback) {
        startLoginTask(activity, true, callback);
    }

    @Override
    public void logout(Activity activity, LogoutCallback callback) {

    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public boolean onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        CallbackManager fbCallbackManager = getCallbackManager();
        if (fbCallbackManager != null) {
            // Forwarding lets the Facebook login manager call the FacebookLoginListener registered
            // for the current attempt.
            fbCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // Returns true whether or not a manager was set.
        return true;
    }

    public static class FacebookLoginTask extends LoginTaskBase<LoginTaskStart, FacebookLoginResult> {
        @Override
        public String getTaskName() {
            return "FacebookLoginTask";
        }

        @Override
        protected void run(LoginTaskStart loginTaskStart, SdkTask<LoginTaskStart, FacebookLoginResult>.TaskCompletion completion) {

            // Both context checks fail with code 4 before any event is logged or any Facebook call
            // is made, because the login UI needs an Activity.
            if (loginTaskStart.getContext() == null) {
                completion.fail(DomiSDKError.newBuilder(4).message("contextEmpty").domain("SDKErrorDomainSDKClient").build());
                return;
            }

            if (!(loginTaskStart.getContext() instanceof Activity)) {
                completion.fail(DomiSDKError.newBuilder(4).message("contextNotActivity:" + loginTaskStart.getContext().getClass().getName()).domain("SDKErrorDomainSDKClient").build());
                return;
            }
            DomiSDKEvents.logSDKInfo("SDK_FacebookLogin", new DomiSDKModuleInfo("sdk", "facebooklogin"));
            com.facebook.AccessToken accessToken = com.facebook.AccessToken.getCurrentAccessToken();


            // An expired token counts as not logged in, so a silent login holding one falls
            // through to the interactive path.
            boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
            // Reuse needs both a live token and silent mode; a non-silent login always clears the
            // session and prompts, even with a valid token. On reuse, ProfileFetchCallback
            // completes the task with the cached token.
            if (isLoggedIn && loginTaskStart.isSilent()) {
                LogUtil.i("Facebook has exist AccessToken---" + accessToken.getToken());
                //获取Facebook信息
                com.facebook.GraphRequest.newMeRequest(accessToken, new ProfileFetchCallback(this, completion, accessToken)).executeAsync();
            } else {
                if (LoginManager.getInstance() != null) {
                    LogUtil.i("facebook remove userCache"); // 主动清掉Facebook的token

                    // Logging out first makes the prompt start from no cached session.
                    LoginManager.getInstance().logOut();
                }

                // A new manager is made for each attempt, registered with a listener bound to this
                // completion and stored on the singleton, replacing any earlier one.
                CallbackManager callbackManager = CallbackManager.Factory.create();
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginListener(this, completion));
                FacebookLoginModule.getInstance().setCallbackManager(callbackManager);
                // Only the public_profile read permission is requested.
                LoginManager.getInstance().logInWithReadPermissions((Activity) loginTaskStart.getContext(), Arrays.asList("public_profile"));
            }
        }
    }

    public static abstract class LoginTaskBase<StartInfo extends TaskStartInfo, FinishMessage> extends SingleTask<StartInfo, FinishMessage> {
        @Override
        protected Class<? extends SingleTask> getTaskClass() {
            // Subclasses inherit this, so they report the base class rather than their own.
            return LoginTaskBase.class;
        }
    }

    static class LoginTaskStart extends TaskStartInfo {
        /**
         * False unless the two-argument constructor sets it; the one-argument constructor passes
         * false.
         */
        boolean silent = false;

        public LoginTaskStart(Context context) {
            this(context, false);
        }

        public boolean isSilent() {
            return silent;
        }

        public LoginTaskStart(Context context, boolean silently) {
            super(context);
            this.silent = silently;
        }
    }

    /**
     * Task result: either a cancellation marker built with the no-argument constructor and
     * setCancelled, or a token with the picture URL and name from a profile request.
     */
    static class FacebookLoginResult {
        private String pictureUrl;
        private String name;
        /**
         * FacebookResultCallback checks this before the other fields, so a cancelled result never
         * becomes account info.
         */
        boolean cancelled = false;
        private AccessToken accessToken;

        public FacebookLoginResult(AccessToken accessToken, String pictureUrl, String name) {
            this.accessToken = accessToken;
            this.pictureUrl = pictureUrl;
            this.name = name;
        }

        public FacebookLoginResult setAccessToken(AccessToken accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public String getName() {
            return name;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public AccessToken getAccessToken() {
            return accessToken;
        }

        public FacebookLoginResult setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
            return this;
        }

        public FacebookLoginResult() {
        }
    }

    private static class InstanceHolder {
        static FacebookLoginModule instance = new FacebookLoginModule();
    }
}
