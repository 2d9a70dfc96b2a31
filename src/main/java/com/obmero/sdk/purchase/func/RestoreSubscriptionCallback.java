/*
 * Adapts a GooglePayModule subscription-restore result to an optional RestoreSubscriptionListener,
 * and restarts purchase polling after a successful restore.
 */
package com.obmero.sdk.purchase.func;

import com.base.util.LogUtil;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.purchase.RestoreSubscriptionListener;
import com.obmero.sdk.purchase.google.GooglePayModule;

@SuppressWarnings("unused")
class RestoreSubscriptionCallback
        implements GooglePayModule.PayCallback {

    final PurchaseManager2 manager;
    final RestoreSubscriptionListener listener;

    RestoreSubscriptionCallback(PurchaseManager2 manager,
                                RestoreSubscriptionListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onFail(DomiSDKError error) {
        // The listener may be null, in which case failures are dropped with no other effect.
        if (listener != null) {
            listener.restoreFailed(error);
        }
    }

    @Override
    public void onSuccess() {
        if (listener != null) {
            listener.restoreSuccess();
        }

        LogUtil.d("订阅恢复成功---重置轮询时间");

        // Polling restarts on success even when no listener was given.
        manager.restartPolling();
    }
}
