package com.quadator.common.util;

import android.os.AsyncTask;

final class AsyncTaskRunnable implements Runnable {
    final AsyncTask task;
    final Object[] params;

    AsyncTaskRunnable(AsyncTask task, Object[] params) {
        this.task = task;
        this.params = params;
    }

    @Override
    public void run() {
        // An AsyncTask executes only once, so running this a second time throws.
        task.executeOnExecutor(AsyncTasks.executor, params);
    }
}
