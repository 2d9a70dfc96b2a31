package com.welsatra.card.vip.reactnative.base.update;

import android.content.Context;

/**
 * RN bundle 热更新入口：启动时检查更新，并告诉 RN 宿主加载哪一个 bundle。
 */
public class BundleUpdateManager {

    private static class SingletonHolder {
        static BundleUpdateManager instance = new BundleUpdateManager();
    }

    public static BundleUpdateManager getInstance() {
        return SingletonHolder.instance;
    }

    private BundleUpdateManager() {
    }

    /**
     * Asks the backend for a newer bundle; a newer one is downloaded and unpacked, and is loaded
     * from the next start on.
     */
    public void init(Context context) {
        ReactNativeUpdateHelper.getInstance().checkUpdate(context);
    }

    /**
     * The downloaded bundle of the latest version, or null when the packed bundle is the latest.
     */
    public String getBundlePath(Context context) {
        return ReactNativeUpdateHelper.getInstance().getBundlePath(context);
    }
}
