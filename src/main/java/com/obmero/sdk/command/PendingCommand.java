package com.obmero.sdk.command;

import com.base.util.ThreadUtil;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;
import com.obmero.sdk.task.TaskStartInfo;

/**
 * A command waiting for the SDK init it started: when init ends, SdkInitPoster runs the command
 * (or fails it) on the main thread.
 */
class PendingCommand implements SdkTask.TaskCallback {
    final BaseAccountCommand command;
    final TaskStartInfo request;
    final SdkTask.TaskCompletion completion;

    PendingCommand(BaseAccountCommand command, TaskStartInfo request, SdkTask.TaskCompletion completion) {
        this.command = command;
        this.request = request;
        this.completion = completion;
    }

    @Override
    public void onResult(TaskResult taskResult) {
        ThreadUtil.runInBackground(new SdkInitPoster(this, taskResult));
    }
}
