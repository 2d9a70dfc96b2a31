/*
 * Receives the OPPO exit notice and delivers an ExitResult to the exit task's completion. This
 * callback has no failure or cancel path.
 */
package com.obmero.sdk.command;

import com.obmero.sdk.command.model.ExitResult;
import com.obmero.sdk.task.SdkTask;
import com.nearme.game.sdk.callback.GameExitCallback;

class OppoExitCallback implements GameExitCallback {
    final ExitGameCommand owner;
    final SdkTask.TaskCompletion callback;

    OppoExitCallback(ExitGameCommand exitGameCommand, SdkTask.TaskCompletion callback) {
        this.owner = exitGameCommand;
        this.callback = callback;
    }

    public void exitGame() {
        this.callback.deliver(new ExitResult("Oppo game exit finish"));
    }
}
