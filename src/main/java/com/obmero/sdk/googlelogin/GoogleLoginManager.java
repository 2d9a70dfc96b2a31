/*
 * Runs Google sign-in and sign-out for the SDK through a single shared instance. login and
 * silentLogin queue a GoogleLoginTask, and logout queues a GoogleLogoutTask. Each task calls back
 * into the singleton, and wrapper callbacks turn the outcome into a task completion, which
 * LoginResultListener or LogoutResultListener hands to the caller. An interactive login passes
 * through failSilentSignIn, whose failure makes SilentLoginCallback launch the Google sign-in
 * intent. The result comes back through SignInActivityResultHandler to handleActivityResult, which
 * finds the waiting callback in the loginCallback field; a second launch overwrites the first's
 * callback.
 */
package com.obmero.sdk.googlelogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.base.util.LogUtil;
import com.base.util.StringUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.base.ActivityLauncher;
import com.obmero.sdk.config.SdkInfo;
import com.obmero.sdk.login.AccountProvider;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.SingleTask;
import com.obmero.sdk.task.TaskStartInfo;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.tasks.Task;

public class GoogleLoginManager extends AccountProvider<GoogleLoginInfo> {
    /**
     * Request code that marks a result as coming from the sign-in intent; handleActivityResult
     * ignores every other code.
     */
    static final int RC_SIGN_IN = 111111;

    /**
     * Class initialisation runs once, so the instance is created on the first getInstance call and
     * never again.
     */
    private static class InstanceHolder {
        static GoogleLoginManager instance = new GoogleLoginManager();
    }

    /**
     * The callback waiting for the sign-in intent's result. launchSignInIntent sets it, and
     * handleActivityResult takes it and clears it, so a repeated result finds null and reports
     * nothing.
     */
    LoginCallback<GoogleLoginInfo> loginCallback = null;

    private GoogleLoginManager() {

    }

    public static GoogleLoginManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns true for RC_SIGN_IN whatever the outcome, so the caller knows the result was
     * consumed. Any other code returns false without touching the pending callback.
     */
    public boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN) {
            return false;
        }

        // The field is cleared before anything is reported, so each sign-in result reaches the
        // caller at most once.
        LoginCallback<GoogleLoginInfo> callback = loginCallback;
        loginCallback = null;

        GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        // A result that cannot be read from the intent is reported as a failure with code 10017
        // and status 0.
        if (signInResult == null) {
            if (callback != null) {
                callback.onFail(DomiSDKError.newBuilder(10017)
                        .a("SignInGoogleOnActivityFailResultIsNull")
                        .a(0)
                        .b("google sign result is null")
                        .c("SDKErrorDomainSDKClient")
                        .a());
            }
            return true;
        }

        if (signInResult.isSuccess()) {
            GoogleSignInAccount account = signInResult.getSignInAccount();
            if (callback != null) {
                // The account is wrapped as it comes; LoginTipsCallback, the stored callback, sets
                // up Games popups before forwarding it.
                callback.onSucceed(new GoogleLoginInfo(account));
            }
        } else {
            if (callback != null) {
                //Google Play 服务中定义的常量
                //CommonStatusCodes.CANCELED = 16 = 0x10;//调用方已取消操作。
                //GoogleSignInStatusCodes.SIGN_IN_CANCELLED = 12501 = 0x30d5;//用户手动取消
                int errCode = signInResult.getStatus().getStatusCode();
                LogUtil.e("Google---onActivityResult:" + errCode);
                // Both kinds of cancel become onCancel, which LoginTaskCallback turns into a
                // cancelled LoginResult rather than a failed task.
                if (errCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED || signInResult.getStatus().getStatusCode() == CommonStatusCodes.CANCELED) {
                    callback.onCancel();
                } else if (errCode == CommonStatusCodes.NETWORK_ERROR) {
                    String errMsg = signInResult.getStatus().getStatusMessage();
                    if (errMsg == null || errMsg.isEmpty()) {
                        errMsg = "sign in Google game error-1--statusCode:" + errCode;
                    }
                    callback.onFail(DomiSDKError.newBuilder(10018)
                            .a("SignInGoogleOnActivityFail")
                            .a(signInResult.getStatus().getStatusCode())
                            .b(errMsg)
                            .c("SDKErrorDomainSDKClient")
                            .a());
                } else {
                    String errMsg = signInResult.getStatus().getStatusMessage();
                    if (errMsg == null || errMsg.isEmpty()) {
                        errMsg = "sign in Google game error-2--statusCode:" + errCode;
                    }
                    callback.onFail(DomiSDKError.newBuilder(10017)
                            .a("SignInGoogleOnActivityFail")
                            .a(signInResult.getStatus().getStatusCode())
                            .b(errMsg)
                            .c("SDKErrorDomainSDKClient")
                            .a());
                }
            }
        }

        return true;
    }

    @Override
    public void login(Activity activity, LoginCallback<GoogleLoginInfo> callback) {
        // Interactive login: the task sees isSilent false and routes through silentSignIn, which
        // ends at the sign-in intent.
        startLoginTask(activity, false, callback);
    }

    @Override
    public void logout(Activity activity, LogoutCallback callback) {
        SdkTask.execute(GoogleLogoutTask.class, new TaskStartInfo(activity), new LogoutResultListener(this, callback));
    }

    @Override
    public void silentLogin(Activity activity, LoginCallback<GoogleLoginInfo> callback) {
        // With isSilent true, the task goes straight to failSilentSignIn, so the caller receives
        // onFail with code 10017 rather than an account.
        startLoginTask(activity, true, callback);
    }

    private void startLoginTask(Activity activity, boolean silent, LoginCallback<GoogleLoginInfo> callback) {
        // Both paths use the same task class; LoginResultListener maps the task's LoginResult or
        // error back onto the caller's callback.
        SdkTask.execute(GoogleLoginTask.class, new LoginStartInfo(activity, silent), new LoginResultListener(this, callback));
    }

    /**
     * Never yields an account. It reports onFail, tagged for a null activity or otherwise as
     * disabled. ForwardingLoginCallback drops the report when loginCallback is null.
     */
    private void failSilentSignIn(Activity activity, LoginCallback<GoogleLoginInfo> loginCallback) {
        LoginCallback<GoogleLoginInfo> callback = new ForwardingLoginCallback(this, loginCallback);

        if (activity == null) {
            callback.onFail(DomiSDKError.newBuilder(10017)
                    .a("silentSignInGoogleFail_ActivityNull")
                    .c("SDKErrorDomainSDKClient")
                    .a());
            return;
        }

        callback.onFail(DomiSDKError.newBuilder(10017)
                .a("silentSignInGoogleFail_disable")
                .c("SDKErrorDomainSDKClient")
                .a());
    }

    // Google授权登陆
    private void silentSignIn(Activity activity, LoginCallback<GoogleLoginInfo> loginCallback) {
        // GoogleLoginTask has already rejected a null or non-Activity context, so this check
        // returns without any callback only for other callers.
        if (activity == null) {
            return;
        }

        if (activity instanceof Activity) {
            // Wrapping the callback in SilentLoginCallback makes the failure from failSilentSignIn
            // fall through to launchSignInIntent with the caller's original callback.
            failSilentSignIn(activity, new SilentLoginCallback(this, activity, loginCallback));
        }
    }

    // Google退出登陆
    private void signOut(Activity activity, AccountProvider.LogoutCallback logoutCallback) {
        // A null activity fails with code 4 before the logout event is logged.
        if (activity == null) {
            if (logoutCallback != null) {
                logoutCallback.onFail(DomiSDKError.newBuilder(4)
                        .a("activity null")
                        .c("SDKErrorDomainSDKClient")
                        .a());
            }
            return;
        }

        DomiSDKEvents.logSDKInfo("SDK_GoogleLogout", new DomiSDKModuleInfo("sdk", "googlelogin"));
        GoogleSignInClient client = getSignInClient(activity);
        if (client != null) {
            Task<Void> task = client.signOut();
            // The listener is registered with the activity, so Play services removes it when that
            // activity stops; SignOutCompleteListener maps the outcome to the logout callback.
            task.addOnCompleteListener(activity, new SignOutCompleteListener(this, logoutCallback));
        } else {
            // The activity is known to be non-null here, so a missing client means the Games
            // client ID is blank in SDK config.
            if (logoutCallback != null) {
                logoutCallback.onFail(DomiSDKError.newBuilder(10017)
                        .a("GooglePlayGamesLogoutFailGoogleSignInClientEmpty")
                        .c("SDKErrorDomainSDKClient")
                        .a());
            }
        }
    }

    final void launchSignInIntent(Activity activity, LoginCallback<GoogleLoginInfo> loginCallback) {
        // The callback is stored before launching so handleActivityResult can find it. It is
        // wrapped in LoginTipsCallback so that Games popups are set up on success.
        this.loginCallback = new LoginTipsCallback(this, activity, loginCallback);

        GoogleSignInClient client = getSignInClient(activity);
        if (client == null) {
            // With no client ID configured, the wrapper reports code 10028 at once and no intent
            // is launched.
            this.loginCallback.onFail(DomiSDKError.newBuilder(10028)
                    .a("Google Game ConfigError")
                    .c("SDKErrorDomainSDKClient")
                    .a());
            return;
        }
        Intent intent = client.getSignInIntent();

        // ActivityLauncher delivers the result to SignInActivityResultHandler, which replays it
        // here as an RC_SIGN_IN result.
        ActivityLauncher.create(activity).startForResult(intent, new SignInActivityResultHandler(this, activity));
    }

    /**
     * Returns null for a null activity or a blank client ID; otherwise it builds a new client from
     * fresh options on each call.
     */
    private GoogleSignInClient getSignInClient(Activity activity) {
        if (activity == null) {
            return null;
        }

        GoogleSignInOptions signInOptions = buildSignInOptions(activity);
        if (signInOptions == null) {
            return null;
        } else {
            return GoogleSignIn.getClient(activity, signInOptions);
        }
    }

    private GoogleSignInOptions buildSignInOptions(Context context) {
        // Reads the Games client ID from SDK config with an empty default; a blank value means
        // sign-in is not configured, so the method returns null.
        String clientId = SdkInfo.getStringOrDefault(SdkInfo.InfoKey.KEY_GOOGLE_PLAY_GAMES_CLIENT_ID, context, "");
        if (StringUtil.isBlank(clientId)) {
            return null;
        }

        // Starts from the Games sign-in defaults, then requests the profile and an ID token for
        // the configured client ID; GoogleLoginInfo later reads that token.
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestProfile()
                .requestIdToken(clientId)
                .build();
    }

    /**
     * True only when Play services holds a previously signed-in account for this context; a null
     * context counts as not signed in.
     */
    private boolean isLastSignedIn(Context context) {
        if (context == null) {
            return false;
        }

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        return account != null;
    }

    /**
     * 设置 Google Play 游戏弹窗所依附的视图
     */
    void showGoogleLoginTips(Activity activity, GoogleSignInAccount account) {
        // Called by LoginTipsCallback and SilentLoginCallback after a successful sign-in. A null
        // activity only logs and returns, so no Games client is created.
        Context context = activity;
        if (context == null) {
            LogUtil.d("testLoggoogleLogin showGoogleLoginTips context empty");
            return;
        }

        LogUtil.d("testLoggoogleLogin showGoogleLoginTips show");
        GamesClient client = Games.getGamesClient((Activity) context, account);
        if (context instanceof Activity) {
            final View view = ((Activity) context).getWindow().getDecorView();
            client.setViewForPopups(view);
        }
    }

    /**
     * Checks the start context, logs a login event with the silent flag, then picks a path.
     * Non-silent goes through silentSignIn to the sign-in intent; silent goes to failSilentSignIn.
     * The wrapper callback on each path finishes the task through its completion.
     */
    public static class GoogleLoginTask extends BaseGoogleTask<LoginStartInfo, LoginResult> {

        @Override
        protected void onStart(LoginStartInfo startInfo, SdkTask<LoginStartInfo, LoginResult>.TaskCompletion completion) {
            if (startInfo.getContext() == null) {
                completion.fail(DomiSDKError.newBuilder(4)
                        .a("contextEmpty")
                        .c("SDKErrorDomainSDKClient")
                        .a());
                return;
            }

            // Only an Activity can host the sign-in intent; the rejected context's class name goes
            // into the error to show what was passed.
            if (!(startInfo.getContext() instanceof Activity)) {
                completion.fail(DomiSDKError.newBuilder(4)
                        .a("contextNotActivity:" + startInfo.getContext().getClass().getName())
                        .c("SDKErrorDomainSDKClient")
                        .a());
                return;
            }

            DomiSDKEvents.logSDKInfo("SDK_GoogleLogin", new LoginTrackingParams(this, startInfo), new DomiSDKModuleInfo("sdk", "googlelogin"));

            if (!startInfo.isSilent()) {
                GoogleLoginManager.getInstance().silentSignIn((Activity) startInfo.getContext(), new LoginTaskCallback(this, completion));
            } else {
                GoogleLoginManager.getInstance().failSilentSignIn((Activity) startInfo.getContext(), new SilentLoginTaskCallback(this, completion));
            }
        }

        @Override
        public String getTaskName() {
            return "GoogleLoginTask";
        }
    }

    public static class GoogleLogoutTask extends BaseGoogleTask<TaskStartInfo, Object> {

        @Override
        protected void onStart(TaskStartInfo startInfo, SdkTask<TaskStartInfo, Object>.TaskCompletion completion) {
            // The context is cast to Activity as it is; a null context passes the cast, and
            // signOut then fails it with code 4.
            GoogleLoginManager.getInstance().signOut((Activity) startInfo.getContext(), new LogoutTaskCallback(this, completion));
        }

        @Override
        public String getTaskName() {
            return "GoogleLogoutTask";
        }
    }

    /**
     * Carries the silent flag from login or silentLogin into GoogleLoginTask; the one-argument
     * constructor means a non-silent login.
     */
    static class LoginStartInfo extends TaskStartInfo {
        boolean silent = false;

        public LoginStartInfo(Context context) {
            this(context, false);
        }

        public boolean isSilent() {
            return silent;
        }

        public LoginStartInfo(Context context, boolean silent) {
            super(context);

            this.silent = silent;
        }
    }

    /**
     * Payload of a login task: either cancelled is true, or account holds the signed-in account.
     * The account can be null when a callback had no info. LoginResultListener checks cancelled
     * before it reads the account.
     */
    static class LoginResult {
        GoogleSignInAccount account;
        boolean cancelled = false;

        public GoogleSignInAccount getAccount() {
            return account;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        /**
         * The setters return this, so a result can be built and passed to the completion in a
         * single expression.
         */
        public LoginResult setAccount(GoogleSignInAccount account) {
            this.account = account;
            return this;
        }

        public LoginResult setCancelled(boolean cancelled) {
            this.cancelled = cancelled;
            return this;
        }
    }

    /**
     * GoogleLoginTask and GoogleLogoutTask both inherit this, so both report BaseGoogleTask from
     * getTaskClass.
     */
    public static abstract class BaseGoogleTask<StartInfo extends TaskStartInfo, FinishMessage> extends SingleTask<StartInfo, FinishMessage> {
        @Override
        protected Class<? extends SingleTask> getTaskClass() {
            return BaseGoogleTask.class;
        }
    }
}
