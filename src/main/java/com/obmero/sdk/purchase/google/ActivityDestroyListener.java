/*
 * ReadyCallback for the flow that GooglePayModule.queryPayResult runs without an activity of its
 * own. When that flow reports ready, this calls payFlow.onActivityDestroy with the original
 * context, so that context must be an Activity for the cast to succeed.
 */
package com.obmero.sdk.purchase.google;

import android.app.Activity;
import android.content.Context;

import com.obmero.sdk.purchase.func.ActivityLifecycleHook;

// Google 支付流程结束时的清理回调
class ActivityDestroyListener implements ActivityLifecycleHook.ReadyCallback {
    final GooglePayModule outer;
    final Context context;

    ActivityDestroyListener(GooglePayModule outer, Context context) {
        this.outer = outer;
        this.context = context;
    }

    @Override
    public void onReady() {
        // 调用支付流程销毁逻辑
        outer.payFlow.onActivityDestroy((Activity) context);
    }
}
