/*
 * Runs a task only once the SDK is initialized. Otherwise it builds client error 10009 and offers
 * it to the subclass, never calling execute.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.TaskStartInfo;

public abstract class InitCheckedCommand<StartInfo extends TaskStartInfo, FinishMessage>
        extends SdkTask<StartInfo, FinishMessage> {

    @Override
    protected final void onStart(StartInfo o, TaskCompletion callback) {
        if (!SdkInitializer.isInitialized()) {
            DomiSDKError error = DomiSDKError.newBuilder(10009)
                    .description("AppinitError_HadNotCall")
                    .domain("SDKErrorDomainSDKClient")
                    .build();
            // A true return from handleError means the subclass took the error over, so the task
            // is not failed here.
            if (!handleError(o, error)) {
                callback.fail(error);
            }
            return;
        }

        execute(o, callback);
    }

    protected abstract boolean handleError(StartInfo o, DomiSDKError error);

    protected abstract void execute(StartInfo o, TaskCompletion callback);
}
