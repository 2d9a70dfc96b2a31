/*
 * Wraps a LoginResultCallback for the relogin flow. Each outcome logs its own relogin event and is
 * then forwarded; a null listener stops only the forwarding, not the logging.
 */
package com.obmero.sdk.login;

import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.token.AccessToken2;

class ReloginListener implements LoginManager.LoginResultCallback {
    final LoginManager loginManager;
    final LoginManager.LoginResultCallback listener;

    ReloginListener(LoginManager loginManager, LoginManager.LoginResultCallback listener) {
        this.loginManager = loginManager;
        this.listener = listener;
    }

    @Override
    public void onSucceed(AccessToken2 token) {
        // SdkAccountIdParams reads the token's account id, so a success must carry a non-null
        // token.
        DomiSDKEvents.logSDKInfo("SDK_startReloginFlowSucceed", new SdkAccountIdParams(this,token), new DomiSDKModuleInfo("sdk", "login"));
        if (listener != null) {
            listener.onSucceed(token);
        }
    }

    @Override
    public void onCancel() {
        DomiSDKEvents.logSDKInfo("SDK_startReloginFlowCancel", new DomiSDKModuleInfo("sdk", "login"));
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onFail(DomiSDKError error) {
        // A null error is allowed here, because ReloginErrorParams logs it as "empty".
        DomiSDKEvents.logSDKError("SDK_startReloginFlowFail", new ReloginErrorParams(this, error), error, new DomiSDKModuleInfo("sdk", "login"));
        if (listener != null) {
            listener.onFail(error);
        }
    }
}
