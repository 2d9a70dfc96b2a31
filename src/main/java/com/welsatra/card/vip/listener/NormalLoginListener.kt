/*
 * Handles the normal login page by overriding hooks of VisitorLoginPresenter. The Facebook button
 * runs the shared fetchFbLoginInfo flow as a non-visitor login. "Not now" runs a silent sign-in,
 * clears the saved Facebook profile and logs in as a tourist through fetchLoginApi.
 * clearSessionAndFinish is left empty on this page.
 */
package com.welsatra.card.vip.listener

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.welsatra.card.vip.R
import com.welsatra.card.vip.base.BaseActivity
import com.welsatra.card.vip.databinding.ActivityVisitorLoginBinding
import com.welsatra.card.vip.accountlogin.LoginHelper
import com.welsatra.card.vip.login.viewModel.VisitorLoginViewModel
import com.welsatra.card.vip.login.views.VerifyEmailActivity
import com.welsatra.card.vip.util.LogUtils
import com.ralradex.analytics.events.CommonEvents

/*************
 *  普通登录页的事件处理
 */
class NormalLoginListener(
    private val activity: Activity,
    private val viewModel: VisitorLoginViewModel,
    private val dataBind: ActivityVisitorLoginBinding,
    private val intent: Intent,
) : VisitorLoginPresenter(activity, viewModel, dataBind, intent) {

    override fun goToVerifyEmail() {
        val enterEmail = dataBind.editEnterEmail.text.toString()
        // The email is trimmed but the password is passed exactly as typed, in "register" mode.
        VerifyEmailActivity.toVerifyEmailActivity(
            activity, enterEmail.trim(),
            dataBind.editEnterPassword.text.toString(), "register", null
        )
    }

    override fun onFbLoginListener(view: View) {
        CommonEvents.trackButtonClick("登录注册主页", "FB登录")
        // The default isVisitor=false means onLoginResult posts no "loginSuccess" event.
        fetchFbLoginInfo()
    }

    override fun onNotNowClickListener(view: View) {
        (activity as BaseActivity<*>).showLoadingDialog()
        LoginHelper.loginDomiSilent(activity) { success, data, throwable ->
            (activity as BaseActivity<*>).closeLoadingDialog()
            if (success) {
                // Success is assumed to come with data, so the !! throws if data is missing.
                val sessionToken = data!!.accessToken.sessionToken
                // Removing the saved Facebook nickname and avatar keeps the tourist session from
                // showing a profile stored by an earlier Facebook login.
                LoginHelper.removeKey(context = activity, key = "fbNickName")
                LoginHelper.removeKey(context = activity, key = "fbAvatar")
                // The empty email and null third-party info make onLoginResult record this login
                // with type "1".
                fetchLoginApi(false, "", "TOURIST_AUTH", sessionToken, null)
            } else {
                LogUtils.logErrorWithTag("LoginListener", "failure is $throwable")
                Toast.makeText(activity, R.string.verify_email_server_error, Toast.LENGTH_LONG)
                    .show()
                // Failures of the silent sign-in are recorded with type "4".
                CommonEvents.LoginEvents.trackLoginResultSimple(false, throwable.toString(), "4")
            }
        }
    }

    /**
     * 普通登录，无需清除
     */
    override fun clearSessionAndFinish() {

    }
}
