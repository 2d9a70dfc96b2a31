/*
 * Adapts a UserManager user-info result to a React Native callback, in error-first order: (error,
 * null) on failure, (null, json) on success.
 */
package com.welsatra.card.vip.reactnative.setting;

import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.net.bean.UserInfo;
import com.facebook.react.bridge.Callback;

class UserInfoCallback implements UserManager.UserInfoCallback {
    final SettingLogicNativeManager manager;
    final Callback callback;
    UserInfoCallback(SettingLogicNativeManager manager, Callback callback) {
        this.manager = manager;
        this.callback = callback;
    }
    @Override
    public void onResult(boolean success, UserInfo info, String errMsg) {
        if (success) {
            // On success, info must be non-null because toJson is called on it directly, and
            // errMsg is not passed on. A React Native Callback may only be invoked once.
            callback.invoke(null, info.toJson());
        } else {
            callback.invoke(errMsg, null);
        }
    }
}
