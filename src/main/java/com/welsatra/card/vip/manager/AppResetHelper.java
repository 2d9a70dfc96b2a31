/*
 * Groups the steps that reset user and app state. Every method logs out through UserManager,
 * clears JsBridge memory, resets PopupQueue, disables guess-like in DialogBridge and clears
 * DialogManager. Both reset methods also clear achievement info, pause OnlineTimer and reset
 * DevFlag, differing in the flag passed to logout. Both restart methods first call
 * BaseActivity.finishAll, then store a value in JsStorageManager before navigating.
 */
package com.welsatra.card.vip.manager;

import android.content.Context;
import android.content.Intent;

import com.welsatra.card.vip.MainActivity;
import com.welsatra.card.vip.base.BaseActivity;
import com.welsatra.card.vip.config.DevFlag;
import com.welsatra.card.vip.reactnative.dialog.DialogBridge;
import com.welsatra.card.vip.webbridge.JsBridge;
import com.welsatra.card.vip.webbridge.JsStorageManager;
import com.welsatra.card.vip.widget.dialog.DialogManager;

public class AppResetHelper {

    /**
     * 重置用户状态
     */
    public static void resetForVipSession() {
        // logout receives true here and false in every other method of this class.
        UserManager.getInstance().logout(true);
        UserManager.getInstance().clearAchievementInfo();
        OnlineTimer.getInstance().pause();
        JsBridge.clearLocalMemory();
        PopupQueue.reset();
        DialogBridge.getInstance().disableGuessLike();
        DialogManager.clear();
        DialogManager.clear();
        DevFlag.reset();
    }

    /**
     * 重置App状态
     */
    public static void resetSession() {
        UserManager.getInstance().logout(false);
        UserManager.getInstance().clearAchievementInfo();
        OnlineTimer.getInstance().pause();
        JsBridge.clearLocalMemory();
        PopupQueue.reset();
        DialogBridge.getInstance().disableGuessLike();
        DialogManager.clear();
        DevFlag.reset();
    }

    /**
     * 重启App，并跳转到购物优惠特权
     */
    public static void restartToShoppingPrivilege(Context context) {
        //清除堆栈
        BaseActivity.finishAll();
        UserManager.getInstance().logout(false);
        JsBridge.clearLocalMemory();
        // Written after logout and before the jump, so the value is in place once navigation
        // starts.
        JsStorageManager.INSTANCE.putValue("CENTER_VIP_ORDER_REWARD", Integer.valueOf(1));
        PopupQueue.reset();
        DialogBridge.getInstance().disableGuessLike();
        DialogManager.clear();
        // Goes through AppLinkManager.jump, so its per-activity throttle and own-package NEW_TASK
        // intent apply.
        AppLinkManager.getInstance().jump(context, "client://home_view?tab=shopping_privilege");
    }

    /**
     * 重启App到首页
     */
    public static void restartToMain(Context context) {
        //清除堆栈
        BaseActivity.finishAll();
        UserManager.getInstance().logout(false);
        JsBridge.clearLocalMemory();
        JsStorageManager.INSTANCE.putValue("CENTER_VIP_SUBSIDY_REWARD", Integer.valueOf(3));
        PopupQueue.reset();
        DialogBridge.getInstance().disableGuessLike();
        DialogManager.clear();
        // Unlike AppLinkManager.jump, no NEW_TASK flag is added, so context should be one that can
        // start activities without it, such as an Activity.
        context.startActivity(new Intent(context, MainActivity.class));
    }

}
