/*
 * Base of asynchronous SDK tasks. start2 logs a start event when the task has a name and posts the
 * start to the main thread, where onStart runs through a chain of overridable hooks ending in
 * runTask. The task reports back through a TaskCompletion, whose complete or fail wraps the
 * outcome in a TaskResult and posts it to the main thread for the callback.
 */
package com.obmero.sdk.task;

import com.base.util.ThreadUtil;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;

public abstract class SdkTask<StartInfo extends TaskStartInfo, FinishMessage> {
    /**
     * Inner class bound to its task, made once per start by TaskStartRunnable; TaskResultRunnable
     * clears callback after the first delivery, so later complete or fail calls on the same
     * completion reach nobody.
     */
    public class TaskCompletion {
        TaskCallback<FinishMessage> callback = null;

        public TaskCompletion(TaskCallback<FinishMessage> callback) {
            this.callback = callback;
        }

        public void complete(FinishMessage data) {
            deliver(new TaskResult<FinishMessage>(data));
        }

        public void fail(DomiSDKError error) {
            deliver(new TaskResult<FinishMessage>(error));
        }

        public void deliver(FinishMessage data) {
            complete(data);
        }

        private void deliver(TaskResult<FinishMessage> result) {
            ThreadUtil.runOnMainThread(new TaskResultRunnable(this, result));
        }
    }

    public interface TaskCallback<FinishMessage> {
        void onResult(TaskResult<FinishMessage> taskResult);
    }

    // Subclasses name their hooks in several ways: each name below hands on to the next, so a
    // task overrides whichever one it likes and the bases call the first.
    public String getTaskName() {
        return getCommandName();
    }

    public String getCommandName() {
        return getName();
    }

    public String getName() {
        return null;
    }

    protected void onStart(StartInfo startInfo, TaskCompletion completion) {
        executeCommand(startInfo, completion);
    }

    protected void executeCommand(StartInfo startInfo, TaskCompletion completion) {
        execute(startInfo, completion);
    }

    protected void execute(StartInfo startInfo, TaskCompletion completion) {
        run(startInfo, completion);
    }

    protected void run(StartInfo startInfo, TaskCompletion completion) {
        runTask(startInfo, completion);
    }

    /**
     * The default does nothing, so a task that overrides no hook never uses its completion and its
     * callback never fires.
     */
    protected void runTask(StartInfo startInfo, TaskCompletion completion) {
    }

    /** Whether the task has dealt with error itself; false lets the base fail the callback. */
    protected boolean handleNotInitialized(StartInfo startInfo, DomiSDKError error) {
        return handleError(startInfo, error);
    }

    protected boolean handleError(StartInfo startInfo, DomiSDKError error) {
        return checkError(startInfo, error);
    }

    protected boolean checkError(StartInfo startInfo, DomiSDKError error) {
        return false;
    }

    // 入口
    public void start2(StartInfo startInfo, TaskCallback callback) {
        // 数据埋点
        String taskName = getTaskName();
        // A null name skips only the start event; the task still runs. When the event is logged,
        // TaskStartParams reads startInfo's context, so startInfo must not be null then.
        if (taskName != null) {
            DomiSDKEvents.logSDKInfo("SDK_taskStart", new TaskStartParams(this, startInfo), new DomiSDKModuleInfo("sdk", "task"));
        }

        // 主线程执行具体代码
        ThreadUtil.runOnMainThread(new TaskStartRunnable(this, startInfo, callback));
    }

    // creates an instance of taskClass and starts it
    public static <StartInfo extends TaskStartInfo, FinishMessage, Task extends SdkTask<StartInfo, FinishMessage>> void
    execute(Class<Task> taskClass, StartInfo startInfo, TaskCallback<FinishMessage> callback) {
        try {
            // newInstance needs an accessible no-argument constructor; if it fails, the stack
            // trace is printed and the callback is never called.
            SdkTask task = taskClass.newInstance();
            task.start2(startInfo, callback);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }
}
