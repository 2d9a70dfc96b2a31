package com.obmero.core;

import com.obmero.sdk.command.model.ExitResult;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskResult;

/**
 * Hands the channel's exit answer to the game: success with its message, or the error.
 */
class ExitGameHandler implements SdkTask.TaskCallback<ExitResult> {

    final DomiSDKCore core;
    final DomiSDKCallback<String> callback;

    ExitGameHandler(DomiSDKCore core, DomiSDKCallback<String> callback) {
        this.core = core;
        this.callback = callback;
    }

    @Override
    public void onResult(TaskResult<ExitResult> result) {
        if (callback == null) {
            return;
        }
        if (result.hasError()) {
            callback.failure(result.getError());
        } else {
            callback.success(result.getData().getMessage());
        }
    }
}
