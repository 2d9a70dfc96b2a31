/*
 * Base for tasks that share one online-parameter fetch through the global TaskQueue, each guarded
 * by a timeout on the TaskRunner thread. start finishes at once if online data is already saved;
 * otherwise only a task that finds the queue empty issues the fetch, and later tasks just queue.
 * finish notifies the listener at most once and sets the SDK state. When the finishing task is
 * head, finish removes it and calls finish on the next task with the same outcome, so one fetch
 * result chains down the queue. Both the fetch listener and the timeout runnable end in finish.
 */
package com.obmero.abtest.sdk.task;

import androidx.annotation.CallSuper;

import com.obmero.abtest.core.ABTestSdk;
import com.obmero.abtest.config.online.FetchOnlineParamsCmd;
import com.obmero.abtest.log.Logger;

import java.util.Objects;

/**
 * 在线参数任务基类
 *
 */
public abstract class BaseOnlineParamsTask {
    protected String status = "idle";
    protected final String taskId;
    private final long timeoutMillis;
    private final TaskListener listener;
    private final Runnable timeoutRunnable = new TimeoutRunnable(this);

    /**
     * Set once the listener has been told; later finish calls skip the listener but still do the
     * queue step, and OnlineParamsListener reads it to skip saving late data.
     */
    boolean callbackSent;

    public BaseOnlineParamsTask(int timeoutSeconds, TaskListener taskListener) {
        // Computed in int: 5 seconds gives 5000 ms.
        this.timeoutMillis = timeoutSeconds * 1000;
        this.listener = taskListener;
        // equals and hashCode use only this id, so two tasks created in the same millisecond
        // compare equal.
        this.taskId = String.valueOf(System.currentTimeMillis());
        Logger.logDebug("BaseGetOnlineParamsTask", "创建任务");
    }

    public abstract TaskType getTaskType();

    @CallSuper
    public void finish(int flag) {
        //1. remove runnable取消延迟任务
        TaskRunner.getHandler().removeCallbacks(timeoutRunnable);
        //2. 执行回调
        Logger.logDebug("BaseGetOnlineParamsTask", "execute finish:" + flag + "---isCallback:" + callbackSent);
        // Flag 1 sets INITED; -1 and -2 set IDLE; any other flag marks the callback sent without
        // notifying anyone.
        if (!callbackSent) {
            Logger.logDebug("BaseGetOnlineParamsTask", "callback" + listener);
            callbackSent = true;
            switch (flag) {
                case 1:// success
                    status = "success";
                    ABTestSdk.getInstance().setState(ABTestSdk.SdkState.INITED);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    break;
                case -1: //failed
                    status = "fail";
                    ABTestSdk.getInstance().setState(ABTestSdk.SdkState.IDLE);
                    if (listener != null) {
                        listener.onFailed();
                    }
                    break;
                case -2: // timeout
                    status = "timeout";
                    ABTestSdk.getInstance().setState(ABTestSdk.SdkState.IDLE);
                    if (listener != null) {
                        listener.onTimeout();
                    }
                    break;
            }
        }

        //3. 出队、通知下一个任务
        if (!TaskQueue.getInstance().isEmpty()) {
            Logger.logDebug("BaseGetOnlineParamsTask", taskId + "---任务完成，此时队列已有任务数：" + TaskQueue.getInstance().toQueueString());
            // Only the head dequeues and forwards; a finishing task that is not head leaves the
            // queue unchanged.
            boolean headCheckPassed = TaskQueue.getInstance().isHead(this);
            if (headCheckPassed) {
                TaskQueue.getInstance().removeHead();
                Logger.logDebug("BaseGetOnlineParamsTask", taskId + "---移除任务后的队列：" + TaskQueue.getInstance().toQueueString());
            }

            //notify the next
            BaseOnlineParamsTask nextTask = TaskQueue.getInstance().peek();
            // Passes the same flag on: with queue [A,B,C] and a successful fetch, A is removed and
            // calls B.finish(1), which removes B and calls C.finish(1), leaving the queue empty.
            if (nextTask != null && headCheckPassed) {
                Logger.logDebug("BaseGetOnlineParamsTask", taskId + "---通知下一个任务：" + nextTask.taskId);
                nextTask.finish(flag);
            }
        }
    }

    @CallSuper
    public void start() {
        // cacheLoaded means an online result was already saved, so it is reused with no fetch,
        // queue entry or timeout.
        if (CacheManager.isCacheLoaded()) {
            Logger.logDebug("BaseGetOnlineParamsTask", taskId + "---task_start---已经从线上拉到最新的在线参数，直接返回");
            finish(1);
            return;
        }
        // An empty queue means no fetch is in flight, so this task issues one; otherwise it waits
        // for the head's finish to forward an outcome.
        if (TaskQueue.getInstance().isEmpty()) {
            //1. 开始远端请求
            Logger.logDebug("BaseGetOnlineParamsTask", taskId + "---开始请求在线参数");
            new FetchOnlineParamsCmd().fetch(new OnlineParamsListener(this));
        } else {
            Logger.logDebug("BaseGetOnlineParamsTask", taskId + "---当前有任务在执行，先入队");
        }

        //2. 入队
        TaskQueue.getInstance().enqueue(this);

        // 3.添加延时回调
        TaskRunner.getHandler().postDelayed(timeoutRunnable, timeoutMillis);
        Logger.logDebug("BaseGetOnlineParamsTask", taskId + "---任务开始，此时队列已有任务数：" + TaskQueue.getInstance().size());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseOnlineParamsTask that = (BaseOnlineParamsTask) o;

        return taskId.equals(that.taskId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(taskId);
    }

    @Override
    public String toString() {
        return "{" +
                "taskType='" + getTaskType() + '\'' +
                " taskId='" + taskId + '\'' +
                '}';
    }

    public interface TaskListener {
        void onSuccess();

        void onFailed();

        void onTimeout();
    }

    /**
     * Returned by getTaskType and printed by toString.
     */
    public enum TaskType {
        INIT,   //初始化请求
        ASYNC   //手动请求
    }
}
