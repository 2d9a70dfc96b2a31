/*
 * Bridges SdkInitCommand's init result to its task. Success sets the static initialized flag, runs
 * the launcher hook and CustomerManager init, then completes with an SdkInitResult; failure passes
 * the error through.
 */
package com.obmero.sdk.command;

import android.content.Context;

import com.base.util.LauncherUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.model.SdkInitResult;
import com.obmero.sdk.customer.CustomerManager;
import com.obmero.sdk.task.SdkTask;

class SdkInitFinishListener implements SdkInitCommand.InitCallback {

    final SdkInitCommand owner;
    final Context context;
    final SdkTask.TaskCompletion callback;

    SdkInitFinishListener(SdkInitCommand owner, Context context, SdkTask.TaskCompletion callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // The flag is set before the follow-up calls, so it is already true if any of them throws.
        SdkInitCommand.initialized = true;

        LauncherUtil.onLauncher(context);
        CustomerManager.getInstance().init();
        callback.complete(new SdkInitResult("CmdSdkInitFinish"));
    }

    @Override
    public void onFail(DomiSDKError domiSDKError) {
        callback.fail(domiSDKError);
    }
}
