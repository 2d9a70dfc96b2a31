/*
 * Runs when the query flow from WeChatPayManager.queryPayResult finishes, forwarding a destroy
 * event to the manager's current payment; the stored context must be an Activity.
 */
package com.obmero.sdk.purchase.wechat;

import android.app.Activity;
import android.content.Context;

import com.obmero.sdk.purchase.func.ActivityLifecycleHook;

class ActivityDestroyAction implements ActivityLifecycleHook.ReadyCallback {
    final WeChatPayManager manager;
    final Context context;

    ActivityDestroyAction(WeChatPayManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onReady() {
        manager.nativePayment.onActivityDestroy((Activity) context);
    }
}
