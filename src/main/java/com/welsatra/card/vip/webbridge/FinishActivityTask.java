/*
 * Finishes the bridge's activity. Only a BaseWebViewActivity whose isWxPayPage is true and that
 * was not given force goes through tryToFinish; every other case calls finish directly.
 */
package com.welsatra.card.vip.webbridge;

import android.app.Activity;

import com.welsatra.card.vip.activity.BaseWebViewActivity;

/**
 * finish(boolean force)：
 * 微信支付页面且未传递force=true时调用tryToFinish
 * 其他情况直接finish
 */
class FinishActivityTask implements Runnable {
    final JsBridge bridge;
    final boolean force;

    FinishActivityTask(JsBridge bridge, boolean force) {
        this.bridge = bridge;
        this.force = force;
    }

    @Override
    public void run() {
        Activity activity = bridge.getActivity();
        if (activity instanceof BaseWebViewActivity) {
            BaseWebViewActivity webViewActivity = ((BaseWebViewActivity) activity);
            if (webViewActivity.isWxPayPage()) {
                if (force) {
                    webViewActivity.finish();
                } else {
                    webViewActivity.tryToFinish();
                }
            } else {
                webViewActivity.finish();
            }
        } else {
            // Any activity other than a BaseWebViewActivity is finished directly. getActivity must
            // not return null here, because the result is used without a check.
            activity.finish();
        }
    }
}
