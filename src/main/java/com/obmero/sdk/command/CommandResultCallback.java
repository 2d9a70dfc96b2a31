/*
 * Receives the SdkInitCommand result for a BaseAccountCommand and holds the command, its start
 * info and its completion so the follow-up work can reach them.
 */
package com.obmero.sdk.command;

import com.base.util.ThreadUtil;
import com.obmero.sdk.model.SdkInitResult;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;
import com.obmero.sdk.task.TaskStartInfo;

class CommandResultCallback implements SdkTask.TaskCallback<SdkInitResult> {

    final BaseAccountCommand command;
    final TaskStartInfo startInfo;
    final SdkTask.TaskCompletion callback;

    CommandResultCallback(BaseAccountCommand command, TaskStartInfo startInfo, SdkTask.TaskCompletion callback) {
        this.command = command;
        this.startInfo = startInfo;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<SdkInitResult> taskResult) {
        // The init result is not handled on the calling thread; it is wrapped in InitCheckPoster
        // and passed to ThreadUtil.runInBackground.
        ThreadUtil.runInBackground(new InitCheckPoster(this, taskResult));
    }
}
