/*
 * Ends fast polling by clearing store.fastPolling; the log line marks the switch back to the
 * regular polling interval.
 */
package com.obmero.sdk.purchase.func;

import com.base.util.LogUtil;

class PollingResetTask implements Runnable {
    final PurchaseManager2 store;

    PollingResetTask(PurchaseManager2 store) {
        this.store = store;
    }

    @Override
    public void run() {
        // 频繁轮询结束，恢复正常轮询
        LogUtil.d("1分钟频繁轮询时间到，恢复正常15秒增值轮询");
        store.fastPolling = false;
    }
}
