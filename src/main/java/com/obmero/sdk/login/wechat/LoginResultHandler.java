/*
 * Turns a finished WeChatLoginTask result into calls on the caller's LoginCallback: an error
 * becomes onFail, a cancelled LoginResult becomes onCancel, and otherwise the open id and token
 * are wrapped in a WeChatAuthRequest for onSucceed.
 */
package com.obmero.sdk.login.wechat;

import com.obmero.sdk.login.AccountProvider;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

class LoginResultHandler implements SdkTask.TaskCallback<WeChatLoginManager.LoginResult> {
    final WeChatLoginManager manager;
    final AccountProvider.LoginCallback listener;

    LoginResultHandler(WeChatLoginManager manager, AccountProvider.LoginCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onResult(TaskResult<WeChatLoginManager.LoginResult> result) {
        // A null callback means the result is dropped without notice.
        if (this.listener == null) {
            return;
        }
        if (result.hasError()) {
            this.listener.onFail(result.getError());
        } else if (result.getData().isCancelled()) {
            this.listener.onCancel();
        } else {
            this.listener.onSucceed(new WeChatAuthRequest(result.getData().getOpenId(), result.getData().getToken(),null));
        }

    }
}
