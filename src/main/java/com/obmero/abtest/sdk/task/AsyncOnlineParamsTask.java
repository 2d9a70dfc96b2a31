/*
 * Task started by requestData; it behaves like the base task and adds status logs tagged ASYNC
 * before start and after finish, so the log goes from idle to the outcome.
 */
package com.obmero.abtest.sdk.task;

import com.obmero.abtest.log.Logger;

/**
 * 请求在线参数任务
 *
 */
public class AsyncOnlineParamsTask extends BaseOnlineParamsTask {


    public AsyncOnlineParamsTask(int timeoutSeconds, TaskListener taskListener) {
        super(timeoutSeconds, taskListener);
    }

    @Override
    public TaskType getTaskType() {
        return TaskType.ASYNC;
    }

    @Override
    public void finish(int flag) {
        super.finish(flag);
        Logger.logTaskStatus(taskId, "ASYNC", status);
    }

    @Override
    public void start() {
        Logger.logTaskStatus(taskId, "ASYNC", status);
        super.start();
    }
}
