/*
 * Task started by init; it behaves like the base task and adds status logs tagged INIT before
 * start and after finish, so the log goes from idle to the outcome.
 */
package com.obmero.abtest.sdk.task;

import com.obmero.abtest.log.Logger;

/**
 * 初始化请求在线参数
 *
 */
public class InitOnlineParamsTask extends BaseOnlineParamsTask {

    public InitOnlineParamsTask(int timeoutSeconds, TaskListener taskListener) {
        super(timeoutSeconds, taskListener);
    }

    @Override
    public TaskType getTaskType() {
        return TaskType.INIT;
    }

    @Override
    public void finish(int flag) {
        super.finish(flag);
        Logger.logTaskStatus(taskId, "INIT", status);
    }

    @Override
    public void start() {
        Logger.logTaskStatus(taskId, "INIT", status);
        super.start();
    }
}
