/*
 * Handles the two buttons of the screen shown after a successful reset: both log their own
 * analytics label, open NewLoginActivity and finish this activity, so either choice lands the user
 * on the login screen.
 */
package com.welsatra.card.vip.listener

import android.app.Activity
import android.content.Intent
import android.view.View
import com.welsatra.card.vip.login.views.NewLoginActivity
import com.ralradex.analytics.events.CommonEvents

/**
 * 重置密码成功 页面
 * */
class ResetSuccessPresenter(val activity: Activity) {

    fun onSignInClick(v: View) {
        CommonEvents.trackButtonClick("重置成功页", "主按钮-SIGN IN NOW")
        val intent = Intent(activity, NewLoginActivity::class.java)
        activity.startActivity(intent)
        activity.finish()
    }

    fun onCloseClick(v: View) {
        CommonEvents.trackButtonClick("重置成功页", "CLOSE")
        val intent = Intent(activity, NewLoginActivity::class.java)
        activity.startActivity(intent)
        activity.finish()
    }
}
