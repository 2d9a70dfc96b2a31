/*
 * Provides guest login based on a persistent visitor uuid. login and silentLogin log an event with
 * isSilently set to false or true, then run the same VisitorLoginTask, and VisitorLoginCallback
 * wraps its result as a VisitorAuthInfo. logout keeps no state and just reports success. The task
 * reads the uuid from preferences first, asks the server only until the lookup flag is stored, and
 * otherwise generates an id locally, so repeated logins on a device return the same uuid.
 */
package com.obmero.sdk.auth.visitor;

import android.app.Activity;
import android.content.Context;

import com.base.device.FingerInfo;
import com.base.util.LogUtil;
import com.base.util.StringUtil;
import com.base.util.io.PreferencesUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.FindVisitorCmd;
import com.obmero.sdk.login.AccountProvider;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.SingleTask;
import com.obmero.sdk.task.TaskStartInfo;

import java.util.UUID;

public class VisitorLoginManager extends AccountProvider<VisitorAuthInfo> {

    private static VisitorLoginManager instance;

    private VisitorLoginManager() {
    }

    public static VisitorLoginManager getInstance() {
        if (instance == null) {
            instance = new VisitorLoginManager();
        }
        return instance;
    }

    @Override
    public void login(Activity activity, LoginCallback<VisitorAuthInfo> loginCallback) {
        DomiSDKEvents.logSDKInfo("SDK_VisitorLogin", new LoginParams(VisitorLoginManager.this), new DomiSDKModuleInfo("sdk", "login"));
        startLoginTask(activity, loginCallback);
    }

    @Override
    public void logout(Activity act, LogoutCallback logoutCallback) {
        DomiSDKEvents.logSDKInfo("SDK_VisitorLogout", new DomiSDKModuleInfo("sdk", "login"));
        // Logout needs no server call or cleanup, so it only notifies a non-null callback; the
        // stored uuid survives logout.
        if (logoutCallback != null) {
            logoutCallback.onSucceed();
        }
    }

    @Override
    public void silentLogin(Activity activity, LoginCallback<VisitorAuthInfo> loginCallback) {
        DomiSDKEvents.logSDKInfo("SDK_VisitorLogin", new SilentLoginParams(VisitorLoginManager.this), new DomiSDKModuleInfo("sdk", "login"));
        startLoginTask(activity, loginCallback);
    }

    private void startLoginTask(final Activity activity, final LoginCallback<VisitorAuthInfo> loginCallback) {
        // The activity serves as the task context and is also the context later given to
        // VisitorAuthInfo.
        SdkTask.execute(VisitorLoginTask.class, new TaskStartInfo(activity), new VisitorLoginCallback(this, loginCallback, activity));
    }

    public static abstract class VisitorBaseTask<StartInfo extends TaskStartInfo, FinishMessage> extends SingleTask<StartInfo, FinishMessage> {

        @Override
        protected Class<? extends SingleTask> getTaskClass() {
            return VisitorBaseTask.class;
        }

    }

    public static class VisitorLoginTask extends VisitorBaseTask<TaskStartInfo, VisitorInfo> {
        /**
         * The resolved uuid, shared with FindVisitorCallback, which sets it when the server lookup
         * returns.
         */
        String visitorUuid;

        public VisitorLoginTask() {
        }

        /**
         * A random UUID with its hyphens removed, leaving 32 hex characters; for example,
         * 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000.
         */
        final String generateUuid() {
            String uuid = UUID.randomUUID().toString().replace("-", "");
            LogUtil.d("VisitorLoginManager---getPuid: " + uuid);
            return uuid;
        }

        @Override
        protected void onStart(
                TaskStartInfo loginArguments,
                SdkTask<TaskStartInfo, VisitorInfo>.TaskCompletion completion) {

            // A null context or a non-Activity context fails with error code 4 before preferences
            // are read.
            if (loginArguments.getContext() == null) {
                completion.fail(DomiSDKError.newBuilder(4).message("contextEmpty").domain("SDKErrorDomainSDKClient").build());
                return;
            }

            Context ctx = loginArguments.getContext();

            if (!(ctx instanceof Activity)) {
                completion.fail(DomiSDKError.newBuilder(4).message("contextNotActivity:" + ctx.getClass().getName()).domain("SDKErrorDomainSDKClient").build());
                return;
            }

            DomiSDKEvents.logSDKInfo("SDK_VisitorLogin", new DomiSDKModuleInfo("sdk", "wechatlogin"));


            visitorUuid = PreferencesUtil.getString(loginArguments.getContext(), "login_visitor_uuid");
            boolean isFind = PreferencesUtil.getBoolean(loginArguments.getContext(), "is_find_visitor_id");
            // There are three cases. A stored uuid completes at once. With none stored and the
            // server never asked, the lookup starts and completes later through
            // FindVisitorCallback. With none stored but the server already asked, a new uuid is
            // generated and saved.
            if (StringUtil.isBlank(visitorUuid)) {
                if (!isFind) {
                    // ask the server for a visitor id already bound to this device
                    final String deviceId = FingerInfo.getFinger(loginArguments.getContext()).getAndroid_id(loginArguments.getContext());
                    FindVisitorCmd findVisitorCmd = new FindVisitorCmd();
                    findVisitorCmd.find(deviceId, new FindVisitorCallback(this, loginArguments, completion));
                } else {
                    // The lookup flag is not written here because it is already true on this
                    // branch.
                    visitorUuid = generateUuid();
                    PreferencesUtil.putString(loginArguments.getContext(), "login_visitor_uuid", visitorUuid);
                    completion.complete(new VisitorInfo(visitorUuid));
                }
            } else {
                VisitorInfo visitorInfo = new VisitorInfo(visitorUuid);
                completion.complete(visitorInfo);
            }
        }

        @Override
        public String getTaskName() {
            return null;
        }
    }

    static class VisitorInfo {

        private String uuid;

        public VisitorInfo(String string) {
            uuid = string;
        }

        public String getUuid() {
            return uuid;
        }
    }

}
