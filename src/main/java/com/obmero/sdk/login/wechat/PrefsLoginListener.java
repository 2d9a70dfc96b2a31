/*
 * WeChatLoginTask installs this as the manager's loginListener; it receives the outcome of the
 * WeChat and server login steps and finishes the running task through its TaskCompletion. On
 * success it stores the open id and login token in preferences under the same keys WeChatLoginTask
 * reads, so a later login returns them without opening WeChat.
 */
package com.obmero.sdk.login.wechat;

import com.base.util.io.PreferencesUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.AccountProvider;
import com.obmero.sdk.task.SdkTask;

/**
 * 将登录结果存入本地
 */
class PrefsLoginListener implements AccountProvider.LoginCallback<WeChatAuthRequest>{
    final WeChatLoginManager.WeChatLoginTask task;
    final WeChatLoginManager.LoginStartInfo startInfo;
    final SdkTask.TaskCompletion listener;
    PrefsLoginListener(WeChatLoginManager.WeChatLoginTask task, WeChatLoginManager.LoginStartInfo startInfo, SdkTask.TaskCompletion listener){
        this.task = task;
        this.startInfo = startInfo;
        this.listener = listener;
    }
    @Override
    public void onCancel() {
        // A cancel completes the task normally with a cancelled result rather than failing it.
        this.listener.complete(new WeChatLoginManager.LoginResult(null, null, true));
    }

    @Override
    public void onFail(DomiSDKError error) {
        this.listener.fail(error);
    }

    @Override
    public void onSucceed(WeChatAuthRequest account) {
        PreferencesUtil.putString(startInfo.getContext(),"wx_openid",account.getOpenId());
        PreferencesUtil.putString(startInfo.getContext(),"wx_login_token",account.getToken2());
        this.listener.complete(new WeChatLoginManager.LoginResult(account.getOpenId(),account.getToken2(), false));
    }
}
