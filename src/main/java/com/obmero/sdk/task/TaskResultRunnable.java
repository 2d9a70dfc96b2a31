/*
 * Hands one TaskResult to a completion's callback on whatever thread runs it, then clears the
 * callback.
 */
package com.obmero.sdk.task;

class TaskResultRunnable implements Runnable {
    TaskResultRunnable(SdkTask.TaskCompletion completion, TaskResult result) {
        this.completion = completion;
        this.result = result;
    }

    public void run() {
        if (completion.callback != null) {
            completion.callback.onResult(result);
        }
        // Cleared even when already null, so any later runnable for this completion delivers
        // nothing.
        completion.callback = null;
    }

    final SdkTask.TaskCompletion completion;
    final TaskResult result;
}
