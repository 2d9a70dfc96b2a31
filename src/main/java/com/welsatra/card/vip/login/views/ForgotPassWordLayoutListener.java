/*
 * Keeps the forgot-password form above the soft keyboard by scrolling the root layout on each
 * global layout pass.
 */
package com.welsatra.card.vip.login.views;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.welsatra.card.vip.utils.SystemBarUtils;
import com.ralradex.base.common.runtime.ScreenUtils;

class ForgotPassWordLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ForgotPassWordActivity activity;

    ForgotPassWordLayoutListener(ForgotPassWordActivity forgotPassWordActivity) {
        this.activity = forgotPassWordActivity;
    }

    @Override
    public void onGlobalLayout() {
        //判断窗口可见区域大小
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = ScreenUtils.getScreenHeight(activity);
        int systemHeight = SystemBarUtils.getStatusBarHeight(activity);
        int keyboardHeight = screenHeight - rect.bottom;

        // Free space between the container's bottom and the screen bottom, minus the status bar
        // height.
        int defHeight = screenHeight - activity.dataBind.lrContainer.getBottom() - systemHeight;
        // Example: a screen of 2000 with a visible bottom of 1200 gives a keyboard of 800, and a
        // container bottom of 1500 with a status bar of 60 gives 440, so the root scrolls up by
        // 360. When the gap covers the keyboard, the root scrolls back to 0.
        if (keyboardHeight - defHeight > 0) {
            //如果软键盘遮挡了内容，将根布局向上移动
            activity.dataBind.rlRoot.scrollTo(0, keyboardHeight - defHeight);
        } else {
            //将根布局复原
            activity.dataBind.rlRoot.scrollTo(0, 0);
        }
    }
}
