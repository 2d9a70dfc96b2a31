/*
 * Delivers a failed account upsert to the caller as a DomiSDKError with the fixed code 10071,
 * carrying the push library's error code and message as its underlying details.
 */
package com.obmero.sdk.push;

import com.obmero.core.info.DomiSDKError;

class BindFailTask implements Runnable {

    BindFailTask(BindAccountsCallbackImpl cb, int code, String msg) {
        callback = cb;
        errorCode = code;
        errorMessage = msg;
    }

    @Override
    public void run() {
        callback.callback.onFail(DomiSDKError.newBuilder(10071)
                .message("push upsert account fail").underlyingCode(errorCode)
                .domain("SDKErrorDomainSDKServer").underlyingMessage(errorMessage).build());
    }

    final BindAccountsCallbackImpl callback;
    final int errorCode;
    final String errorMessage;
}
