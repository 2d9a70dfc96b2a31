/*
 * Runnable that tells the bind caller the account upsert succeeded; the library's data and flag
 * are not passed on.
 */
package com.obmero.sdk.push;

class BindSuccessTask implements Runnable {

    BindSuccessTask(BindAccountsCallbackImpl cb) {
        callback = cb;
    }

    @Override
    public void run() {
        callback.callback.onSuccess();
    }

    final BindAccountsCallbackImpl callback;
}
