/*
 * Exits the game through the store SDK named by the distributor setting. OPPO goes to
 * GameCenterSDK.onExit and VIVO to VivoUnionSDK.exit, each with a callback that settles this
 * task's completion. Any other distributor fails at once with code 4 "distributorError", and so
 * does a context that is not an Activity ("contextError").
 */
package com.obmero.sdk.command;

import android.app.Activity;
import android.util.Log;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.model.ExitResult;
import com.obmero.sdk.config.SdkInfo;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskStartInfo;
import com.nearme.game.sdk.GameCenterSDK;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class ExitGameCommand extends SdkTask<TaskStartInfo, ExitResult> {
    @Override
    protected void onStart(TaskStartInfo in, SdkTask<TaskStartInfo, ExitResult>.TaskCompletion completion) {
        if (in.getContext() == null || !(in.getContext() instanceof Activity)) {
            completion.fail(DomiSDKError.newBuilder(4).setMessage("contextError").build());
            return;
        }
        String distributor = SdkInfo.getString(SdkInfo.InfoKey.KEY_DISTRIBUTOR, in.getContext());
        // The match is exact and case-sensitive, and a null distributor reaches the
        // distributorError branch.
        if ("OPPO".equals(distributor)) {
            Log.e("LManager", "OPPO exit game");
            GameCenterSDK.getInstance().onExit((Activity) in.getContext(), new OppoExitCallback(this, completion));
        } else if ("VIVO".equals(distributor)) {
            VivoUnionSDK.exit((Activity) in.getContext(), new VivoExitCallback2(this, completion));
        } else {
            completion.fail(DomiSDKError.newBuilder(4).setMessage("distributorError").build());
        }
    }

    @Override
    public String getTaskName() {
        return "CmdExitGame";
    }
}
