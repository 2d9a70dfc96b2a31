/*
 * Reacts to the server's update answer by downloading the offered bundle, but only when
 * CommonUtils.compareVersion ranks its version above the latest one already known locally. The
 * original context is used for the version check and the application context for the download.
 */
package com.welsatra.card.vip.reactnative.base.update;

import android.content.Context;

import com.welsatra.card.vip.net.bean.ReactNativeUpdateResp;
import com.welsatra.card.vip.util.CommonUtils;

class NewVersionCallback implements ReactNativeUpdateHelper.UpdateCallback {
    final Context context;
    final Context appContext;
    final ReactNativeUpdateHelper helper;

    NewVersionCallback(ReactNativeUpdateHelper reactNativeUpdateHelper, Context context, Context appContext) {
        this.helper = reactNativeUpdateHelper;
        this.context=context;
        this.appContext=appContext;
    }

    @Override
    public void onUpdated(ReactNativeUpdateResp data) {
        //有缓存的最新版本，重新下载解压
        if (data != null&&CommonUtils.compareVersion(data.getVersion(), ReactContextHelper.getLastVersion(context))> 0) {

            helper.downloadUpdate(appContext, data);

        }
    }
}
