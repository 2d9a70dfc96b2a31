/*
 * Either starts the wrapped command or fails it, depending on whether the init TaskResult carries
 * an error. The command gets the first chance to deal with an init error through handleError; only
 * when that returns false does the completion fail with 10022.
 */
package com.obmero.sdk.command;

import com.obmero.core.info.DomiSDKError;

class InitCheckTask implements Runnable {

    final InitCheckPoster owner;

    InitCheckTask(InitCheckPoster owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.startInfo.hasError()) {
            if (!owner.command.command.handleError(owner.command.startInfo, owner.startInfo.getError())) {
                owner.command.callback.fail(
                        DomiSDKError.newBuilder(10022)
                                .reason("SdkinitError")
                                .domain("SDKErrorDomainSDKClient")
                                .build()
                );
            }
        }
        else {
            owner.command.command.execute(owner.command.startInfo, owner.command.callback);
        }
    }

}
