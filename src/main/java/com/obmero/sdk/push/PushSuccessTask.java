/*
 * Hands the registration result to the manager's init callback as a string; String.valueOf turns a
 * null result into "null".
 */
package com.obmero.sdk.push;

class PushSuccessTask implements Runnable {

    PushSuccessTask(RegisterPushCallback registerPushCallback, Object data) {
        callback = registerPushCallback;
        result = data;
    }

    @Override
    public void run() {
        callback.manager.callback.onSuccess(String.valueOf(result));
    }

    final RegisterPushCallback callback;
    final Object result;
}
