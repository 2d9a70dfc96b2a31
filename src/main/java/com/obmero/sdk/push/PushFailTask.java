/*
 * Reports a failed push registration to the manager's init callback as a DomiSDKError with the
 * fixed code 10070, with the library's code and message as underlying details; the callback field
 * is read when the task runs.
 */
package com.obmero.sdk.push;

import com.obmero.core.info.DomiSDKError;

class PushFailTask implements Runnable {

    PushFailTask(RegisterPushCallback registerPushCallback, int code, String msg) {
        callback = registerPushCallback;
        errorCode = code;
        errorMessage = msg;
    }

    @Override
    public void run() {
        callback.manager.callback.onFail(DomiSDKError.newBuilder(10070)
                .message("register push fail").underlyingCode(errorCode).underlyingMessage(errorMessage)
                .domain("SDKErrorDomainSDKServer").build());
    }

    final RegisterPushCallback callback;
    final int errorCode;
    final String errorMessage;
}
