/*
 * Runs Twitter sign-in as an account provider. login and silentLogin both start a TwitterLoginTask
 * through SdkTask, differing only in the silent flag. The task decrypts the stored consumer config
 * and initializes Twitter Kit. It then either reuses the active session or opens the authorize
 * flow, and TwitterSessionCallback turns the session into a TwitterToken that TwitterLoginCallback
 * hands to the caller. setConfig must be called before any login, and the interactive flow needs
 * the host activity to forward its results to onActivityResult.
 */
package com.obmero.sdk.auth.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.base.util.LogUtil;
import com.base.util.StringUtil;
import com.base.util.encrypt.AESencryptUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.AccountProvider;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.SingleTask;
import com.obmero.sdk.task.TaskStartInfo;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthException;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;

import retrofit2.Call;

public class TwitterLoginManager extends AccountProvider<TwitterAuthInfo> {

    /**
     * The encrypted consumer key and secret pair, set by setConfig and read by TwitterLoginTask
     * through the singleton. If decryption throws or yields a blank string, the login fails with
     * error 10073.
     */
    private String encryptedConfig;
    /**
     * Client of the latest interactive login, kept so onActivityResult can forward the
     * authorization result; each non-silent login replaces it.
     */
    private TwitterAuthClient authClient = null;

    public static TwitterLoginManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Drops the active Twitter Kit session if there is one, so a later silent login finds no
     * session and fails.
     */
    private static void clearSession() {
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        if (session != null) {
            TwitterCore.getInstance().getSessionManager()
                    .clearActiveSession();
        }
    }

    /**
     * Needs an active session. It calls verifyCredentials with includeEntities and skipStatus
     * false and includeEmail true, and UserInfoCallback only logs the reply, so nothing comes back
     * to callers.
     */
    private static void fetchUserInfo() {
        TwitterSession session = TwitterCore.getInstance().getSessionManager()
                .getActiveSession();
        if (session == null)
            return;
        TwitterApiClient twitterApiClient = new TwitterApiClient(session);
        AccountService accountService = twitterApiClient.getAccountService();
        Call<User> call = accountService.verifyCredentials(false, false, true);
        call.enqueue(new UserInfoCallback());
    }

    /**
     * Each call builds fresh args and a fresh TwitterLoginCallback; with a null loginCallback the
     * result is discarded.
     */
    private void startLoginTask(final Activity act, boolean silent, final LoginCallback<TwitterAuthInfo> loginCallback) {
        SdkTask.execute(TwitterLoginTask.class, new TwitterLoginArgs(act, silent), new TwitterLoginCallback(this, loginCallback));
    }


    @Override
    public void login(Activity act, LoginCallback<TwitterAuthInfo> loginCallback) {
        startLoginTask(act, false, loginCallback);
    }

    @Override
    public void logout(Activity act, LogoutCallback logoutCallback) {
    }

    @Override
    public void silentLogin(Activity activity, LoginCallback<TwitterAuthInfo> loginCallback) {
        startLoginTask(activity, true, loginCallback);
    }

    private void doLogoutInternal() {

    }

    static void logoutSession() {
        clearSession();
    }

    public void setConfig(String str) {
        encryptedConfig = str;
    }

    public void setAuthClient(TwitterAuthClient authClient1) {
        authClient = authClient1;
    }

    public String getConfig() {
        return encryptedConfig;
    }

    /**
     * Returns true even when no authorize flow is pending, so callers cannot tell whether the
     * result was consumed.
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (authClient != null)
            authClient.onActivityResult(requestCode, resultCode, data);
        return true;
    }

    /**
     * Carries session credentials from TwitterSessionCallback to TwitterLoginCallback; id is the
     * numeric user id already turned into text.
     */
    static class TwitterToken {
        private String token;
        private String secret;
        private String name;
        private String id;

        public TwitterToken(String token1, String secret1, String name1, String id1) {
            secret = secret1;
            token = token1;
            name = name1;
            id = id1;
        }

        public String getToken() {
            return token;
        }

        public String getSecret() {
            return secret;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class TwitterLoginTask extends TwitterTask<TwitterLoginArgs, TwitterToken> {

        @Override
        public String getTaskName() {
            return "TwitterLoginTask";
        }

        @Override
        protected void onStart(TwitterLoginArgs loginArguments, SdkTask<TwitterLoginArgs, TwitterToken>.TaskCompletion completion) {
            // A null context and a non-Activity context both fail with error code 4 before any
            // Twitter work, since authorize needs an Activity.
            if (loginArguments.getContext() == null) {
                completion.fail(DomiSDKError.newBuilder(4).message("contextEmpty").domain("SDKErrorDomainSDKClient").build());
                return;
            }
            Context context1 = loginArguments.getContext();
            if (!(context1 instanceof Activity)) {
                completion.fail(DomiSDKError.newBuilder(4).message("contextNotActivity:" + context1.getClass().getName()).domain("SDKErrorDomainSDKClient").build());
                return;
            }
            LogUtil.d("twitter login start");
            DomiSDKEvents.logSDKInfo("SDK_TwitterLogin", new DomiSDKModuleInfo("sdk", "twitterlogin"));

            String encryKey = null;
            try {
                // Any decryption exception is printed and leaves encryKey null, which the blank
                // check below turns into error 10073.
                encryKey = (new AESencryptUtil("YOUR_AES_KEY_16B")).decrypt(TwitterLoginManager.getInstance().encryptedConfig);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (StringUtil.isBlank(encryKey)) {
                completion.fail(DomiSDKError.newBuilder(10073).message("TwitterConfigError").domain("SDKErrorDomainSDKClient").build());
                return;
            }
            // decrypted config holds consumer key and consumer secret separated by whitespace
            String consumerKey = encryKey.split("\\s+")[0];
            String consumerSecret = encryKey.split("\\s+")[1];
            // Initializes Twitter Kit on every run with the decrypted pair and logger level 3,
            // Android's Log.DEBUG value; this has to come before the TwitterCore calls below.
            Twitter.initialize((new TwitterConfig.Builder(loginArguments.getContext())).logger(new DefaultLogger(3)).twitterAuthConfig(new TwitterAuthConfig(consumerKey, consumerSecret)).debug(false).build());

            // Silent login shows no UI. An existing session goes to the same callback as a success
            // with no HTTP response, and a missing session becomes a TwitterAuthException failure.
            if (loginArguments.isSilent()) {
                TwitterSessionCallback sessionCallback = new TwitterSessionCallback(this, completion);
                TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
                if (session != null) {
                    sessionCallback.success(new Result<TwitterSession>(session, null));
                } else {
                    sessionCallback.failure(new TwitterAuthException("noActiveSession"));
                }
                return;
            }

            TwitterAuthClient authClient = new TwitterAuthClient();
            Activity ac = (Activity) loginArguments.getContext();
            authClient.authorize(ac, new TwitterSessionCallback(this, completion));

            // Stored after authorize is called, because the activity result arrives only after
            // onStart returns and must reach this client through onActivityResult.
            TwitterLoginManager.getInstance().setAuthClient(authClient);
        }
    }

    /**
     * Created once, when getInstance first loads this holder class, relying on JVM class
     * initialization instead of locking.
     */
    private static class InstanceHolder {
        static TwitterLoginManager instance = new TwitterLoginManager();
    }

    /**
     * Every Twitter task reports this shared base class from getTaskClass rather than its own
     * class.
     */
    public static abstract class TwitterTask<StartInfo extends TaskStartInfo, FinishMessage> extends SingleTask<StartInfo, FinishMessage> {

        @Override
        protected Class<? extends SingleTask> getTaskClass() {
            return TwitterTask.class;
        }

    }

    /**
     * Start info for TwitterLoginTask; silent defaults to false, and the one-argument constructor
     * keeps that default.
     */
    static class TwitterLoginArgs extends TaskStartInfo {
        boolean silent = false;

        public TwitterLoginArgs(Context context) {
            this(context, false);
        }

        public boolean isSilent() {
            return silent;
        }

        public TwitterLoginArgs(Context context, boolean silent) {
            super(context);
            this.silent = silent;
        }
    }
}
