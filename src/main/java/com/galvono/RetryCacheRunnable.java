package com.galvono;

import android.content.Context;

/**
 * 没有可用配置时，重新请求广告配置
 */
final class RetryCacheRunnable implements Runnable {
    final Context context;

    RetryCacheRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AdMasterManager.requestAdsSetting(context, false);
    }
}
