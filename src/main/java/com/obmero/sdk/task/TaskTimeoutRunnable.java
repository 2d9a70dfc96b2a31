/*
 * Body of the timeout thread for a queued SingleTask start. After sleeping delayMillis it removes
 * its own entry if that is still queued and fails the entry's callback with a SingleTaskTimeOut
 * error; if the entry was already dispatched it does nothing.
 */
package com.obmero.sdk.task;

import com.obmero.core.info.DomiSDKError;

class TaskTimeoutRunnable implements Runnable {
    TaskTimeoutRunnable(SingleTask singleTask, SingleTask.QueuedTask entry) {
        this.singleTask = singleTask;
        this.entry = entry;
    }

    public void run() {
        try {
            Thread.sleep(singleTask.delayMillis);
        } catch (InterruptedException e) {
            // An interrupt ends the sleep early and the check still runs, so the entry can time
            // out before its full delay.
            e.printStackTrace();
        }

        SingleTask.QueuedTask task = null;
        synchronized (SingleTask.runningTaskClasses) {
            for (SingleTask.QueuedTask item : SingleTask.queuedTasks) {
                if (item == this.entry) {
                    task = this.entry;
                    break;
                }
            }

            if (task != null) {
                SingleTask.queuedTasks.remove(task);
            }
        }

        if (task != null) {
            // The completion wraps the caller's own callback, not a SingleTaskCallback, so failing
            // it leaves the running list untouched.
            SdkTask.TaskCompletion completion = this.singleTask.new TaskCompletion(task.getCallback());

            DomiSDKError error = DomiSDKError.newBuilder(3)
                    .setMessage("SingleTaskTimeOut")
                    .setDomain("SDKErrorDomainSDKClient")
                    .build();

            completion.fail(error);
        }
    }

    final SingleTask singleTask;
    final SingleTask.QueuedTask entry;
}
