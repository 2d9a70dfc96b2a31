package com.galvono;

import android.content.Context;

/**
 * 广告队列启动：首轮刷新，并为配置了竞价的广告位发起竞价
 */
final class RefreshAdsRunnable implements Runnable {
    final Context context;
    final boolean fresh;

    RefreshAdsRunnable(Context context, boolean fresh) {
        this.context = context;
        this.fresh = fresh;
    }

    @Override
    public void run() {
        AdMasterManager.refreshAdQueue(context);
        if (!fresh && AdMasterManager.getBiddingConfigs().size() > 0) {
            AdMasterManager.startBiddingAuctions(context);
        }
    }
}
