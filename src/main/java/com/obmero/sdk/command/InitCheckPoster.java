/*
 * Moves the init check to the main thread: run posts an InitCheckTask that reads this poster's
 * command and init result there, so the result check and the command start happen on the main
 * thread.
 */
package com.obmero.sdk.command;

import com.base.util.ThreadUtil;
import com.obmero.sdk.task.TaskResult;

class InitCheckPoster implements Runnable {

    final CommandResultCallback command;

    final TaskResult startInfo;

    InitCheckPoster(CommandResultCallback command,
                    TaskResult startInfo) {
        this.command = command;
        this.startInfo = startInfo;
    }

    @Override
    public void run() {
        ThreadUtil.runOnMainThread(new InitCheckTask(this));
    }
}
