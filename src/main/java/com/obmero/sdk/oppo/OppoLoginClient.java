/*
 * Provides OPPO game-center sign-in as an account provider built on the SDK task framework. login
 * and silentLogin both start LoginTask with the activity and a silent flag; the task checks the
 * context, logs an event and calls GameCenterSDK.doLogin. OppoStartCallback then fetches token and
 * ssoid, OppoTokenCallback completes the task with a LoginResult, and OppoLoginCallback hands that
 * to the caller. The silent flag only changes the logged event parameters; the same SDK login call
 * runs in both cases.
 */
package com.obmero.sdk.oppo;

import android.app.Activity;
import android.content.Context;

import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.AccountProvider;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.SingleTask;
import com.obmero.sdk.task.TaskStartInfo;
import com.nearme.game.sdk.GameCenterSDK;

/**
 * OPPO联网
 */
public class OppoLoginClient extends AccountProvider<OppoAuthRequest> {

    public static OppoLoginClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    LoginCallback<OppoAuthRequest> pendingCallback = null;

    private void startLoginTask(Activity activity, boolean isSilent, AccountProvider.LoginCallback<OppoAuthRequest> callback) {
        // Each call wraps its own callback in a new OppoLoginCallback, which receives the outcome
        // when the task completes or fails.
        SdkTask.execute(LoginTask.class, new LoginStartInfo(activity, isSilent),new OppoLoginCallback(this,callback));
    }

    @Override
    public void login(Activity activity, LoginCallback<OppoAuthRequest> callback) {
        startLoginTask(activity, false, callback);
    }

    @Override
    public void silentLogin(Activity activity, LoginCallback<OppoAuthRequest> callback) {
        startLoginTask(activity, true, callback);
    }

    @Override
    public void logout(Activity activity, LogoutCallback callback) {

    }

    /**
     * Carries the account from OppoTokenCallback to OppoLoginCallback; the setters return this so
     * they can be chained.
     */
    static class LoginResult {
        OppoAuthRequest account;

        boolean success = false;
        public OppoAuthRequest getAccount() {
            return account;
        }

        public boolean isSuccess() {
            return success;
        }

        public LoginResult setAccount(OppoAuthRequest account) {
            this.account = account;
            return this;
        }

        public LoginResult setSuccess(boolean success) {
            this.success = success;
            return this;
        }
    }



    static class LoginStartInfo extends TaskStartInfo {


        boolean silent = false;


        public boolean isSilent() {
            return silent;
        }

        /**
         * Defaults to a non-silent start.
         */
        public LoginStartInfo(Context context) {
            this(context, false);
        }

        public LoginStartInfo(Context context, boolean silent) {
            super(context);
            this.silent = silent;
        }
    }

    /**
     * getTaskClass returns BaseLoginTask rather than the concrete subclass, so LoginTask and any
     * other subclass report the same task class.
     */
    public static abstract class BaseLoginTask<StartInfo extends TaskStartInfo, FinishMessage> extends SingleTask<StartInfo, FinishMessage> {

        @Override
        protected Class<? extends SingleTask> getTaskClass() {
            return BaseLoginTask.class;
        }
    }


    public static class LoginTask extends BaseLoginTask<LoginStartInfo, LoginResult> {

        @Override
        protected void runTask(LoginStartInfo info, SdkTask<LoginStartInfo, LoginResult>.TaskCompletion completion) {
            // Both context checks use error 4 in domain SDKErrorDomainSDKClient and differ only by
            // message; the second names the actual class, e.g.
            // "contextNotActivity:android.app.Application".
            if (info.getContext() == null) {
                completion.fail(DomiSDKError.newBuilder(4).setMessage("contextEmpty").setDomain("SDKErrorDomainSDKClient").build());
                return;
            }
            if (info.getContext() instanceof Activity == false) {
                completion.fail(DomiSDKError.newBuilder(4).setMessage("contextNotActivity:" + info.getContext().getClass().getName()).setDomain("SDKErrorDomainSDKClient").build());
                return;
            }
            DomiSDKEvents.logSDKInfo("SDK_OppoNetLogin", new OppoLoginParams(this, info),new DomiSDKModuleInfo("sdk", "opponetlogin"));
            try {
                // The task stays pending here; success or failure is reported later through
                // OppoStartCallback, which holds the completion.
                GameCenterSDK.getInstance().doLogin(info.getContext(), new OppoStartCallback(this, completion));
            } catch (Exception e) {
                e.printStackTrace();
                // A synchronous exception from doLogin gets the same 10037 code as an asynchronous
                // login error in OppoStartCallback.
                completion.fail(DomiSDKError.newBuilder(10037).setMessage(e.getMessage()).setDomain("SDKErrorDomainSDKClient").build());
            }
        }


        @Override
        public String getTaskName() {
            return "OppoNetLoginTask";
        }
    }

    private static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which happens on the first getInstance
         * call.
         */
        static OppoLoginClient INSTANCE = new OppoLoginClient();
    }




}
