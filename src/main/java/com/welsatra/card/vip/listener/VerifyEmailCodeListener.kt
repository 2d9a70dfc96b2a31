/*
 * Receives the login result of VerifyEmailPresenter's non-visitor registration and uses the
 * returned access token to decide whether the email already had an account. The loading dialog is
 * closed first on every path. An existing account gets the sign-in dialog, and a new one continues
 * into the presenter's fetchLoginApi with the session token. Failures are tracked and shown inline
 * or as a toast.
 */
package com.welsatra.card.vip.listener

import android.view.View
import android.widget.Toast
import com.welsatra.card.vip.R
import com.welsatra.card.vip.base.BaseActivity
import com.welsatra.card.vip.ui.anim.ShakeAnimator
import com.welsatra.card.vip.accountlogin.LoginHelper
import com.welsatra.card.vip.login.model.ThirdPartyInfo
import com.obmero.authcore.info.DomiSDKLoginResult
import com.obmero.core.info.DomiSDKError
import com.ralradex.analytics.events.CommonEvents
import com.ralradex.base.common.runtime.LogUtils

class VerifyEmailCodeListener(private val presenter: VerifyEmailPresenter) :
    (Boolean, DomiSDKLoginResult?, DomiSDKError?) -> Unit {

    override fun invoke(
        success: Boolean,
        result: DomiSDKLoginResult?,
        error: DomiSDKError?
    ) {
        (presenter.hostActivity as BaseActivity<*>).closeLoadingDialog()
        if (success) {
            // Success is expected to come with a result, as the !! throws otherwise; the smart
            // cast then lets the following lines use result without further checks.
            LogUtils.log(TAG, "success is ${result!!.accessToken}")
            if (!result.accessToken.isNew_account()) {
                CommonEvents.LoginEvents.trackLoginPopupView("signIn_email_existed_popup", "输入验证码页")
                presenter.showExistingAccountDialog()
            } else {
                // Drops the fbNickName and fbAvatar keys, then builds a ThirdPartyInfo that holds
                // only the email, with empty strings in the other two fields.
                LoginHelper.removeKey(presenter.hostActivity, "fbNickName")
                LoginHelper.removeKey(presenter.hostActivity, "fbAvatar")
                val email = presenter.dataBind.tvEmail.text.toString()
                val info =
                    ThirdPartyInfo(email, "", "")
                presenter.fetchLoginApi(
                    false, email, "EMAIL_CODE_AUTH", result.accessToken.sessionToken, info
                )
            }
        } else {
            LogUtils.log(TAG, "failure is $error")
            // This call runs before the null check: error.toString() yields "null" for a null
            // error instead of throwing.
            CommonEvents.LoginEvents.trackLoginResultSimple(false, error.toString(), "3")
            // Code 5001 is shown inline with verify_email_invalid_code and a shake; every other
            // code gets a long server-error toast.
            if (error!!.domainCode == 5001) {
                presenter.dataBind.tvErrorTint.visibility = View.VISIBLE
                presenter.dataBind.tvErrorTint
                    .text = (presenter.hostActivity as BaseActivity<*>).resources.getString(R.string.verify_email_invalid_code)
                ShakeAnimator.shake(presenter.dataBind.tvErrorTint)
            } else {
                Toast.makeText(
                    presenter.hostActivity,
                    (presenter.hostActivity as BaseActivity<*>).resources.getString(R.string.verify_email_server_error),
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }
    }

    companion object {
        private const val TAG = "VerifyEmailListener"
    }
}
