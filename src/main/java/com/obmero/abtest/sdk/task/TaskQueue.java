/*
 * Process-wide FIFO of pending online-parameter tasks. The head is the task whose fetch is in
 * flight, and the others wait for it to finish and forward its outcome. isHead compares by task
 * equals, which uses taskId.
 */
package com.obmero.abtest.sdk.task;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class TaskQueue {
    private static TaskQueue queue;
    private final Queue<BaseOnlineParamsTask> taskList = new LinkedBlockingQueue<BaseOnlineParamsTask>();

    private TaskQueue() {
    }

    public static TaskQueue getInstance() {
        if (queue == null) {
            queue = new TaskQueue();
        }
        return queue;
    }

    public void enqueue(BaseOnlineParamsTask task) {
        try {
            // The queue is unbounded, so offer adds any non-null task; a null throws and is
            // printed.
            taskList.offer(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int size() {
        return taskList.size();
    }

    /**
     * 检查是否在队列头
     */
    public boolean isHead(BaseOnlineParamsTask task) {
        // An empty queue has no head, so no task passes the check.
        if (taskList.peek() == null) {
            return false;
        }
        return taskList.peek().equals(task);
    }

    public String toQueueString() {
        return taskList.toString();
    }

    public boolean isEmpty() {
        return taskList.isEmpty();
    }

    public BaseOnlineParamsTask peek() {
        try {
            return taskList.peek();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void removeHead() {
        try {
            // Throws on an empty queue; the exception is printed and ignored.
            taskList.remove();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
