/*
 * Handles clicks in the forgot-password dialog. The verify button acts only when its text colour
 * equals white, which works as its enabled state. It then checks the trimmed email, records the
 * click and opens VerifyEmailActivity in "forgotPassWord" mode. Close hides the keyboard, records
 * the click and finishes the activity, while back only hides the keyboard.
 */
package com.welsatra.card.vip.listener

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.welsatra.card.vip.R
import com.welsatra.card.vip.databinding.DialogForgotPasswordBinding
import com.welsatra.card.vip.login.views.VerifyEmailActivity
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.utils.KeyboardUtils
import com.ralradex.analytics.events.CommonEvents
import com.ralradex.base.common.runtime.StringUtils2

/*************
 *  忘记密码处理类
 */
class ForgotPasswordHandler(
    private val context: Activity,
    private val dataBind: DialogForgotPasswordBinding
) {

    fun onVerifyEmailClicked(view: View) {
        // Any other button text colour makes the click do nothing, with no message.
        if (dataBind.btnVerifyEmail.currentTextColor == context.resources.getColor(R.color.white)) {
            //校验邮箱格式
            val enterEmailAddress = dataBind.editEnterEmailAddress.text.toString()
            // The trimmed text is checked, and the same trimmed text is passed on below.
            if (!StringUtils2.isValidEmail(enterEmailAddress.trim())) {
                Toast.makeText(context, R.string.new_login_activity_error_tint, Toast.LENGTH_LONG)
                    .show()
                return
            }
            //忘记密码  验证邮箱
            CommonEvents.LoginEvents.trackLoginPopupClick(
                UserManager.getInstance().token,
                "VERIFY EMAIL", "signIn_forgot_pwd_popup",
                "登录注册主页"
            )
            // The password is passed empty, because this flow only verifies the email.
            VerifyEmailActivity.toVerifyEmailActivity(
                context, dataBind.editEnterEmailAddress.text.toString().trim(), "",
                "forgotPassWord", null
            )
            context.finish()
        }
    }

    /**
     * Back does not finish the activity.
     */
    fun onBackClicked(view: View) {
        KeyboardUtils.hideSoftInput(context)
    }

    fun onCloseClicked(view: View) {
        KeyboardUtils.hideSoftInput(context)
        CommonEvents.LoginEvents.trackLoginPopupClick(
            UserManager.getInstance().token,
            "CLOSE", "signIn_forgot_pwd_popup",
            "登录注册主页"
        )
        context.finish()
    }


}
