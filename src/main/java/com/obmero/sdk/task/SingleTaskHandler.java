/*
 * Runs on the SingleTaskThread looper: for each message it removes the first queued entry whose
 * slot class is the message's class and starts that entry again through SdkTask.execute.
 */
package com.obmero.sdk.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class SingleTaskHandler extends Handler {
    SingleTaskHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        switch (message.what) {
            case 0: {
                SingleTask.QueuedTask task = null;
                synchronized (SingleTask.runningTaskClasses) {
                    for (SingleTask.QueuedTask item : SingleTask.queuedTasks) {
                        // Reference equality suffices for Class objects; entries are appended in
                        // order, so the oldest match wins.
                        if (item.getTaskClass() == message.obj) {
                            task = item;
                            break;
                        }
                    }

                    if (task != null) {
                        SingleTask.queuedTasks.remove(task);
                    }
                }

                if (task != null) {
                    // Goes through a new instance's start2, so the slot is checked again; that
                    // instance has delayMillis 0, so no timeout applies if it has to queue again.
                    SdkTask.execute(task.getTargetClass(), task.getStartInfo(), task.getCallback());
                }

                break;
            }
        }
    }
}
