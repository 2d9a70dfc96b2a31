/*
 * Holds one globally reachable email provider whose credentials are set through configure and then
 * replayed on each login. Login and silent login both log an event and at once report success with
 * a new info object built from the stored fields; they differ only in the isSilently flag of the
 * logged event. getInstance returns null until configure has run once.
 */
package com.obmero.sdk.emaillogin;

import android.app.Activity;

import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.sdk.login.AccountProvider;

public class EmailLoginModule extends AccountProvider<EmailLoginInfo> {
    private boolean useCode;
    private String account;
    private String password;
    private String code;
    private static EmailLoginModule instance;

    private EmailLoginModule(boolean useCode, String account, String password, String code) {
        this.useCode = useCode;
        this.account = account;
        this.password = password;
        this.code = code;
    }

    /**
     * 配置这几个字段
     */
    public static void configure(boolean useCode, String account, String password, String code) {
        // The first call creates the instance, and later calls overwrite its fields in place, so
        // holders of the instance see the new credentials.
        if (instance == null) {
            instance = new EmailLoginModule(useCode, account, password, code);
        } else {
            instance.useCode = useCode;
            instance.account = account;
            instance.password = password;
            instance.code = code;
        }
    }
    @Override
    public void login(Activity activity, LoginCallback<EmailLoginInfo> callback) {
        DomiSDKEvents.logSDKInfo("SDK_EmailLogin", new EmailLoginEvent(this), new DomiSDKModuleInfo("sdk", "login"));
        if (callback != null) {
            // A new info object is built on each call from the field values at that moment, so a
            // later configure does not change infos already handed out.
            callback.onSucceed(new EmailLoginInfo(this.useCode, this.account, this.password, this.code));
        }
    }

    @Override
    public void logout(Activity activity, LogoutCallback callback) {
        // Logout has no stored state to clear; it only logs and reports success.
        DomiSDKEvents.logSDKInfo("SDK_EmailLogout", new DomiSDKModuleInfo("sdk", "login"));
        if (callback != null) {
            callback.onSucceed();
        }
    }

    @Override
    public void silentLogin(Activity activity, LoginCallback<EmailLoginInfo> callback) {
        DomiSDKEvents.logSDKInfo("SDK_EmailLogin", new SilentEmailLoginEvent(this), new DomiSDKModuleInfo("sdk", "login"));
        if (callback != null) {
            callback.onSucceed(new EmailLoginInfo(this.useCode, this.account, this.password, this.code));
        }
    }

    public static EmailLoginModule getInstance() {
        return instance;
    }
}
