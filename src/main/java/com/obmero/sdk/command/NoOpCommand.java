/*
 * Task that takes empty params and does nothing: onStart never delivers or fails, so its
 * completion is never settled.
 */
package com.obmero.sdk.command;

import com.obmero.sdk.model.EmptyParams;
import com.obmero.sdk.task.SdkTask;

public class NoOpCommand extends SdkTask<EmptyParams, Object> {
    @Override
    public String getTaskName() {
        return null;
    }

    @Override
    protected void onStart(EmptyParams in, SdkTask<EmptyParams, Object>.TaskCompletion taskCompletion) {
    }
}
