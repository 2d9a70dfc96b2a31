/*
 * Links a WeChat account to the current login through LoginManager.bindAdditionAccount, once
 * execute has confirmed the context is an Activity; otherwise it fails with code 4 "contextError".
 * The binding result goes to a WxLoginCallback built from this command.
 */
package com.obmero.sdk.command;

import android.app.Activity;
import android.content.Context;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.login.Account;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskStartInfo;

public class LinkWeChatCommand extends BaseAccountCommand<TaskStartInfo, AccessToken2> {
    Context context;
    SdkTask<TaskStartInfo, AccessToken2>.TaskCompletion callback = null;

    @Override
    protected boolean handleError(TaskStartInfo in, DomiSDKError error) {
        return false;
    }

    @Override
    protected void execute(TaskStartInfo taskStartInfo, SdkTask<TaskStartInfo, AccessToken2>.TaskCompletion taskCompletion) {
        this.context = taskStartInfo.getContext();
        this.callback = taskCompletion;
        if (taskStartInfo.getContext() == null || !(taskStartInfo.getContext() instanceof Activity)) {
            taskCompletion.fail(DomiSDKError.newBuilder(4).setMessage("contextError").build());
        } else {
            startWeChatLogin();
        }
    }

    @Override
    public String getTaskName() {
        return "CmdLinkWeChat";
    }

    /**
     * Casts the stored context without checking it, so this must run only after execute has stored
     * and verified an Activity context.
     */
    final void startWeChatLogin() {
        LoginManager.getInstance().bindAdditionAccount((Activity) this.context, Account.AccountType.WECHAT, new WxLoginCallback(this));
    }
}
