/*
 * Carries a pending command and the SDK init result; when run, it reposts the work as an
 * SdkInitRunnable onto the main thread, so the command's handling happens there.
 */
package com.obmero.sdk.command;

import com.base.util.ThreadUtil;
import com.obmero.sdk.task.TaskResult;

/**
 * 将初始化结果切换到主线程处理
 */
class SdkInitPoster implements Runnable {

    final PendingCommand task;
    final TaskResult callback;

    SdkInitPoster(PendingCommand task, TaskResult callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        ThreadUtil.runOnMainThread(new SdkInitRunnable(this));
    }
}
