/*
 * Handles the user-info reply after a bind attempt in BindTbDialogActivity. On success it stores
 * the returned info, copies the Tb uid and nick onto the held user info, and then shows a toast
 * chosen by whether a Tb uid is now present before closing the activity.
 */
package com.welsatra.card.vip.activity;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.net.bean.UserInfo;
import com.ralradex.base.common.runtime.LogUtils;

class BindTbCallback implements UserManager.UserInfoCallback {
    final BindTbDialogActivity activity;

    BindTbCallback(BindTbDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccess, UserInfo userInfo, String msg) {
        // The loading dialog is closed before the success check, so it also goes away on failure.
        // A failed reply shows nothing and leaves the activity open.
        activity.closeLoadingDialog();
        if (isSuccess) {
            //获取用户信息，保存
            UserManager.getInstance().setUserInfo2(userInfo);
            UserManager.getInstance().getUserInfo().setTbUid(userInfo.getTbUid());
            UserManager.getInstance().getUserInfo().setTbNick(userInfo.getTbNick());

            LogUtils.log("===========onCallback方法被调用");
            // This check runs after the copy above, so a success reply that carries no Tb uid
            // still counts as a cancelled bind.
            if (!UserManager.getInstance().hasTbUid()) {
                LogUtils.log("UserManager.getInstance().isBindTB()");
                //绑定失败
                activity.showToast(activity.getString(R.string.str_user_camcel_bind));
                activity.finish();
            } else {
                activity.showToast(activity.getString(R.string.str_bind_success));
                activity.finish();
            }
        }
    }
}
