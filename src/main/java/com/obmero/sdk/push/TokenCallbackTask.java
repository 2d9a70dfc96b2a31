/*
 * Task that sends the token currently stored by XGPushConfig to the given callback; the token is
 * read when the task runs, not when setOnPushInitCallback checked it.
 */
package com.obmero.sdk.push;

import android.content.Context;

import com.tencent.android.tpush.XGPushConfig;

class TokenCallbackTask implements Runnable {

    TokenCallbackTask(DomiSDKPushManager pushManager, DomiSDKPushManager.OnPushInitCallback cb, Context ctx) {
        manager = pushManager;
        callback = cb;
        context = ctx;
    }

    @Override
    public void run() {
        callback.onSuccess(XGPushConfig.getToken(context));
    }

    final DomiSDKPushManager manager;
    final DomiSDKPushManager.OnPushInitCallback callback;
    final Context context;
}
