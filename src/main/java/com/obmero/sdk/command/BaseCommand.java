/*
 * Gates every command start on SDK initialization: onStart is final, so subclasses cannot skip the
 * check, and only an initialized SDK reaches executeCommand.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.task.SdkTask;
import com.obmero.sdk.task.SingleTask;
import com.obmero.sdk.task.TaskStartInfo;

/**
 * 基本命令类
 * 未初始化时返回错误
 *
 */
public abstract class BaseCommand<StartInfo extends TaskStartInfo, FinishMessage> extends SingleTask<StartInfo, FinishMessage> {

    @Override
    protected final void onStart(StartInfo startInfo, SdkTask<StartInfo, FinishMessage>.TaskCompletion callback) {

        if (!SdkInitializer.isInitialized()) {
            DomiSDKError error = DomiSDKError.newBuilder(10009)
                    .reason("AppinitError_HadNotCall")
                    .domain("SDKErrorDomainSDKClient")
                    .build();
            // A subclass can take over the not-initialized error by returning true from
            // handleNotInitialized; otherwise the 10009 error fails the task.
            if (!handleNotInitialized(startInfo, error)) {
                callback.fail(error);

            }
        }
        else {
            executeCommand(startInfo, callback);
        }
    }
}
