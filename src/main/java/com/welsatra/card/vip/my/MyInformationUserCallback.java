/*
 * Delivers a user-info lookup result to MyInformationActivity: a successful UserInfo is stored
 * through UserManager.setUserInfo2, and getUserMsg is called afterwards whether or not the lookup
 * succeeded.
 */
package com.welsatra.card.vip.my;

import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.net.bean.UserInfo;

class MyInformationUserCallback implements UserManager.UserInfoCallback {
    MyInformationUserCallback(MyInformationActivity activity) {
        this.activity = activity;
    }

    private final MyInformationActivity activity;

    @Override
    public void onResult(boolean success, final UserInfo userInfo, String message) {
        if (success) {
            UserManager.getInstance().setUserInfo2(userInfo);
        }
        activity.getUserMsg();
    }
}
