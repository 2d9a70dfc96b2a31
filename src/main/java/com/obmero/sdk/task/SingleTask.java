/*
 * Lets only one task per task class run at a time. start2 checks the shared running list under its
 * lock: a free class is marked running and started with a SingleTaskCallback, while a busy one is
 * queued, with a timeout thread if a delay is set. When a run reports, the callback frees the
 * class and posts it to a background handler thread, where SingleTaskHandler starts the oldest
 * queued entry for it. The running list and queue are read and changed only under the lock on
 * runningTaskClasses.
 */
package com.obmero.sdk.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class SingleTask<StartInfo extends TaskStartInfo, FinishMessage> extends SdkTask<StartInfo, FinishMessage> {
    static List<Class<? extends SingleTask>> runningTaskClasses = new ArrayList<>();
    static LinkedList<QueuedTask> queuedTasks = new LinkedList<>();
    static Handler handler = null;
    static HandlerThread handlerThread = null;

    /**
     * Zero means a queued start waits with no time limit.
     */
    long delayMillis = 0;

    static class QueuedTask {
        /**
         * taskClass is the slot the entry waits for, from getTaskClass; targetClass is the
         * concrete class that SingleTaskHandler instantiates once the slot frees.
         */
        public QueuedTask(Class<? extends SingleTask> taskClass, Class<? extends SingleTask> targetClass, TaskStartInfo startInfo, TaskCallback callback) {
            this.taskClass = taskClass;
            this.targetClass = targetClass;
            this.startInfo = startInfo;
            this.callback = callback;
        }

        public Class<? extends SingleTask> getTaskClass() {
            return taskClass;
        }

        public TaskCallback getCallback() {
            return callback;
        }

        public TaskStartInfo getStartInfo() {
            return startInfo;
        }

        public Class<? extends SingleTask> getTargetClass() {
            return targetClass;
        }

        Class<? extends SingleTask> taskClass = null;
        Class<? extends SingleTask> targetClass = null;
        TaskStartInfo startInfo;
        TaskCallback callback;
    }

    static class SingleTaskCallback implements TaskCallback {
        public SingleTaskCallback(Class<? extends SingleTask> taskClass, TaskCallback callback) {
            this.callback = callback;
            this.taskClass = taskClass;
        }

        /**
         * Frees the slot and posts the next dispatch before the caller's callback runs, so the
         * next queued task is already scheduled by then. TaskResultRunnable passes on only the
         * first result, so the slot is freed once per run.
         */
        @Override
        public void onResult(TaskResult taskResult) {
            synchronized (SingleTask.runningTaskClasses) {
                SingleTask.runningTaskClasses.remove(taskClass);
            }

            dispatchNext(taskClass);

            if (callback != null) {
                callback.onResult(taskResult);
            }
        }

        TaskCallback callback = null;
        Class<? extends SingleTask> taskClass = null;
    }

    /**
     * Overriding this lets several classes share one slot: if classes A and B both return A.class,
     * a B started while an A runs is queued behind it.
     */
    protected Class<? extends SingleTask> getTaskClass() {
        return getClass();
    }

    private static void dispatchNext(Class<? extends SingleTask> taskClass) {
        // Starts the handler thread lazily, and again if it has died; the second check under the
        // lock keeps two callers from each creating one.
        if (handlerThread == null || (!handlerThread.isAlive())) {
            synchronized (runningTaskClasses) {
                if (handlerThread == null || (!handlerThread.isAlive())) {
                    handlerThread = new HandlerThread("SingleTaskThread");
                    handlerThread.start();
                    handler = new SingleTaskHandler(handlerThread.getLooper());
                }
            }
        }

        // A message with what 0 and the class as obj is the form SingleTaskHandler matches on.
        if (taskClass != null) {
            Message message = SingleTask.handler.obtainMessage(0, taskClass);
            SingleTask.handler.sendMessage(message);
        }

    }

    @Override
    public void start2(StartInfo startInfo, TaskCallback callback) {
        QueuedTask queuedTask = null;
        SingleTaskCallback singleTaskCallback = null;

        synchronized (SingleTask.runningTaskClasses) {
            if (runningTaskClasses.contains(getTaskClass())) {
                queuedTask = new QueuedTask(getTaskClass(), getClass(), startInfo, callback);
                queuedTasks.add(queuedTask);
            } else {
                singleTaskCallback = new SingleTaskCallback(getTaskClass(), callback);
                runningTaskClasses.add(getTaskClass());
            }
        }

        if (singleTaskCallback != null) {
            super.start2(startInfo, singleTaskCallback);
        } else if (queuedTask != null) {
            // With no delay the entry stays queued until a run of its slot finishes, and the
            // caller hears nothing meanwhile.
            if (delayMillis > 0) {
                Runnable r = new TaskTimeoutRunnable(this, queuedTask);
                new Thread(r).start();
            }
        }
    }

    // 排队等待超过该时间后仍未执行，则取消并返回执行失败
    protected SingleTask setDelay(long delayMillis) {
        this.delayMillis = delayMillis;
        return this;
    }

    // creates an instance of taskClass, sets its delay and starts it
    public static <StartInfo extends TaskStartInfo, FinishMessage, Task extends SingleTask<StartInfo, FinishMessage>> void
    executeDelayed(Class<Task> taskClass, StartInfo startInfo, long milliseconds, TaskCallback<FinishMessage> callback) {
        try {
            SingleTask task = taskClass.newInstance();
            task.setDelay(milliseconds).start2(startInfo, callback);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }
}
