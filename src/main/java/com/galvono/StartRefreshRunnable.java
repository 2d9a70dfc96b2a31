package com.galvono;

import android.content.Context;

/**
 * 广告队列的一轮处理：加载窗口中可加载的单元，再按优先级补满加载窗口
 */
final class StartRefreshRunnable implements Runnable {
    final Context context;

    StartRefreshRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AdMasterManager.processLoadingWindow(context);
        AdMasterManager.refreshRequestQueue();
        AdMasterManager.sortLoadingQueue();
    }
}
