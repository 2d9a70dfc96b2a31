package com.welsatra.card.vip.webbridge;

import android.app.Activity;

import com.welsatra.card.vip.manager.UserManager;

/**
 * The page bound the Taobao account: the user's info is fetched again (it carries the binding)
 * and the page is closed.
 */
class BindTaobaoResultTask implements Runnable {
    final JsBridge bridge;

    BindTaobaoResultTask(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        UserManager.getInstance().fetchUserInfo((UserManager.UserInfoCallback) null);
        Activity activity = bridge.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
