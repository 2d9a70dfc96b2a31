/*
 * Supplies one Handler on a background HandlerThread named TaskRunner, created and started on
 * first use. The method is synchronized, so concurrent first calls share one thread. Task timeouts
 * are scheduled and cancelled on it.
 */
package com.obmero.abtest.sdk.task;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 任务处理线程
 */
public class TaskRunner {

    private Handler handler;

    public static synchronized Handler getHandler() {
        Handler handler = TaskRunnerHolder.taskRunner.handler;
        if (handler == null) {
            HandlerThread thread = new HandlerThread("TaskRunner");
            thread.start();
            handler = new Handler(thread.getLooper());
            TaskRunnerHolder.taskRunner.handler = handler;
        }
        return handler;
    }

    private static class TaskRunnerHolder {
        static TaskRunner taskRunner = new TaskRunner();
    }
}
