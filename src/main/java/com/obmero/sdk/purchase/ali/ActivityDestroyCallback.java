/*
 * Finish callback for a payment query that runs on the caller's activity: when the presenter
 * finishes, it passes that activity to the presenter's destroy hook.
 */
package com.obmero.sdk.purchase.ali;

import android.app.Activity;
import android.content.Context;

import com.obmero.sdk.purchase.func.ActivityLifecycleHook;

class ActivityDestroyCallback implements ActivityLifecycleHook.ReadyCallback {
    final AliPayManager manager;
    final Context context;

    ActivityDestroyCallback(AliPayManager owner, Context context) {
        this.manager = owner;
        this.context = context;
    }

    @Override
    public void onReady() {
        // The stored context is cast to Activity, so queryPayResult must be given an Activity; the
        // presenter's destroy hook has an empty body.
        this.manager.presenter.onActivityDestroy((Activity) this.context);
    }
}
