package com.galvono;

import android.content.Context;

import com.quadator.common.SdkInitializationListener;

/**
 * 渠道初始化完成后启动广告队列
 */
final class SdkInitListener implements SdkInitializationListener {
    final boolean fresh;
    final Context context;

    SdkInitListener(boolean fresh, Context context) {
        this.fresh = fresh;
        this.context = context;
    }

    @Override
    public void onInitializationFinished() {
        MopubAdTracker.RreporInitSucc();
        AdMasterManager.startAdManager(context, fresh);
    }
}
