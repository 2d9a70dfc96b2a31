/*
 * Base for account tasks that start with SDK initialization. onStart cannot be overridden; it
 * launches SdkInitCommand for the caller's context. It hands the start info and completion to
 * CommandResultCallback, which receives the init result.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.model.SdkInitRequest;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskStartInfo;

public abstract class BaseAccountCommand<StartInfo extends TaskStartInfo, FinishMessage> extends SdkTask<StartInfo, FinishMessage> {

    @Override
    protected final void onStart(StartInfo o, TaskCompletion callback) {
        SdkInitRequest r = new SdkInitRequest(o.getContext(), null);
        SdkTask.execute(SdkInitCommand.class, r, new CommandResultCallback(this, o, callback));
    }

    protected abstract boolean handleError(StartInfo o, DomiSDKError error);

    protected abstract void execute(StartInfo o, TaskCompletion callback);

}
