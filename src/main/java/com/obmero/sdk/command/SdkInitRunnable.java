/*
 * On the main thread, runs the pending command or, if init reported an error, offers that error to
 * the command's handleError first.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;

/**
 * 初始化结束后在主线程上执行挂起的命令，初始化出错且命令未处理该错误时回调失败
 */
class SdkInitRunnable implements Runnable {

    final SdkInitPoster wrapper;

    SdkInitRunnable(SdkInitPoster wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        if (wrapper.callback.hasError()) {
            // When handleError returns true the command reports on its own; only a false return
            // leads to the 10022 failure.
            if (!wrapper.task.command
                    .handleError(wrapper.task.request, wrapper.callback.getError())) {
                wrapper.task.completion
                        .fail(DomiSDKError.newBuilder(10022)
                                .reason("SdkinitError")
                                .domain("SDKErrorDomainSDKClient")
                                .build());
            }
        } else {
            // With no init error, the command runs with the request and completion it was queued
            // with.
            wrapper.task.command.execute(wrapper.task.request, wrapper.task.completion);
        }
    }
}
