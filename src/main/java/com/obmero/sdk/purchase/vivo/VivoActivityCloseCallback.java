/*
 * ReadyCallback used by VivoPayManager.queryPayResult, which runs a handler inside the caller's
 * activity. onReady casts that context to Activity and passes it to the manager's current
 * handler's onActivityDestroy rather than finishing anything.
 */
package com.obmero.sdk.purchase.vivo;

import android.app.Activity;
import android.content.Context;

import com.obmero.sdk.purchase.func.ActivityLifecycleHook;

class VivoActivityCloseCallback implements ActivityLifecycleHook.ReadyCallback {

    final VivoPayManager handler;

    final Context context;

    VivoActivityCloseCallback(VivoPayManager payManager, Context context) {
        this.handler = payManager;
        this.context = context;
    }

    @Override
    public void onReady() {
        handler.handler.onActivityDestroy((Activity) context);
    }
}
