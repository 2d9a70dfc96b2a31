package com.quadator.common.util;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

final class AsyncTasks {
    static final Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;

    private AsyncTasks() {
    }
}
