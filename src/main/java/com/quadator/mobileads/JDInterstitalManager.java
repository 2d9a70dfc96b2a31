package com.quadator.mobileads;

import android.app.Activity;

/**
 * 广告队列加载插屏的入口
 */
public class JDInterstitalManager {
    private JDInterstitalManager() {
    }

    public static void LoadInterstitial(String adUnitId, Activity activity) {
        new ImodInterstitial(activity, adUnitId).load();
    }
}
