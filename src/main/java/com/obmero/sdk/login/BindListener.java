/*
 * Wraps a caller's LoginCallback for a bind flow. Each outcome logs its own bind event and is then
 * forwarded, and a success also clears the cached visitor id from preferences. The caller's
 * callback may be null, in which case only the logging and the clearing happen.
 */
package com.obmero.sdk.login;

import android.app.Activity;

import com.base.util.io.PreferencesUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;

class BindListener implements LoginManager.LoginCallback {

    final LoginManager loginManager;
    final Activity activity;
    final Account.AccountType accountType;
    final LoginManager.LoginCallback listener;

    BindListener(LoginManager loginManager, Activity activity, Account.AccountType accountType, LoginManager.LoginCallback listener){
        this.loginManager = loginManager;
        this.activity = activity;
        this.accountType = accountType;
        this.listener = listener;
    }

    @Override
    public void onSucceed() {
        //绑定成功后清除缓存的游客ID
        PreferencesUtil.removeKey(activity, "login_visitor_uuid");
        // The visitor id is removed before the success event is logged and the caller is reached,
        // so a caller that checks preferences already finds it gone.
        DomiSDKEvents.logSDKInfo("SDK_bindAdditionAccountSucceed", new BindAccountTypeMap(this), new DomiSDKModuleInfo("sdk", "login"));
        if(listener != null) {
            listener.onSucceed();
        }
    }

    @Override
    public void onCancel() {
        // The cancel event carries no parameters.
        DomiSDKEvents.logSDKInfo("SDK_bindAdditionAccountCancel", new DomiSDKModuleInfo("sdk", "login"));
        if(listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onFail(DomiSDKError error) {
        // BindErrorParams needs a non-null error, so onFail must not be called with null.
        DomiSDKEvents.logSDKError("SDK_bindAdditionAccountFail", new BindErrorParams(this, error), error, new DomiSDKModuleInfo("sdk", "login"));
        if(listener != null) {
            listener.onFail(error);
        }
    }
}
