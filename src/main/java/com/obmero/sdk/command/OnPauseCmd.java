/*
 * SDK task that, when run, forwards the pause to JMData.onPause; it has no task name and nothing
 * reaches the completion.
 */
package com.obmero.sdk.command;

import com.base.log.JMData;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskStartInfo;

public class OnPauseCmd extends SdkTask<TaskStartInfo, Object> {
    @Override
    protected void run(TaskStartInfo startInfo, SdkTask<TaskStartInfo, Object>.TaskCompletion completion) {
        JMData.onPause();
    }

    @Override
    public String getTaskName() {
        return null;
    }
}
