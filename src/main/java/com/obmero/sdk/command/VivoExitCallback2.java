/*
 * Settles the exit task from vivo's exit callback. Confirming delivers an ExitResult, and
 * cancelling fails with code 10048 "User cancels vivo game exit". Each choice settles the
 * completion once.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.command.model.ExitResult;
import com.obmero.sdk.task.SdkTask;
import com.vivo.unionsdk.open.VivoExitCallback;

class VivoExitCallback2 implements VivoExitCallback {
    final ExitGameCommand owner;
    final SdkTask.TaskCompletion callback;

    VivoExitCallback2(ExitGameCommand exitGameCommand, SdkTask.TaskCompletion callback) {
        this.owner = exitGameCommand;
        this.callback = callback;
    }

    public void onExitCancel() {
        this.callback.fail(DomiSDKError.newBuilder(10048).setMessage("User cancels vivo game exit").build());
    }

    public void onExitConfirm() {
        this.callback.deliver(new ExitResult("Vivo game exit finish"));
    }
}
