/*
 * Main-thread step of start2: makes a fresh TaskCompletion bound to the task and wrapping the
 * callback, and hands it to onStart.
 */
package com.obmero.sdk.task;

class TaskStartRunnable implements Runnable {
    TaskStartRunnable(SdkTask task, TaskStartInfo startInfo, SdkTask.TaskCallback callback) {
        this.task = task;
        this.startInfo = startInfo;
        this.callback = callback;
    }

    public void run() {
        task.onStart(startInfo, task.new TaskCompletion(callback));
    }

    final SdkTask task;
    final TaskStartInfo startInfo;
    final SdkTask.TaskCallback callback;
}
