/*
 * Posted by a task's start with its timeout delay; if finish has not removed it first, it finishes
 * the task with -2.
 */
package com.obmero.abtest.sdk.task;

import com.obmero.abtest.log.Logger;

class TimeoutRunnable implements Runnable {

    final BaseOnlineParamsTask task;

    TimeoutRunnable(BaseOnlineParamsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Logger.logDebug("BaseGetOnlineParamsTask", task.taskId + "---任务已超时，返回-2");
        task.finish(-2);
    }
}
