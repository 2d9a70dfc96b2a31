/*
 * Finishes the task held by a LinkWeChatCommand from a login result, using that command's callback
 * and context. Success completes with the stored access token, and cancel fails with error 2.
 */
package com.obmero.sdk.command;

import com.base.util.io.PreferencesUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessTokenStore;

class WxLoginCallback implements LoginManager.LoginCallback {

    final LinkWeChatCommand owner;

    WxLoginCallback(LinkWeChatCommand owner) {
        this.owner = owner;
    }

    @Override
    public void onSucceed() {
        owner.callback.complete(AccessTokenStore.getInstance(owner.context).getAccessToken());
    }

    @Override
    public void onCancel() {
        owner.callback.fail(DomiSDKError.newBuilder(2)
                .description("cancel")
                .build());
    }

    @Override
    public void onFail(DomiSDKError error) {
        // 5001: stored WeChat credentials are no longer valid, log in again
        if (error.getDomainCode() == 5001) {
            // Both stored keys are removed before startWeChatLogin is called, and a 5001 never
            // reaches the task's callback from here.
            PreferencesUtil.removeKey(owner.context, "wx_openid");
            PreferencesUtil.removeKey(owner.context, "wx_login_token");
            owner.startWeChatLogin();
        } else {
            owner.callback.fail(error);
        }
    }
}
