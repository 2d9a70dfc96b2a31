/*
 * Receives the result of linking the email to a visitor account, started by
 * VerifyEmailPresenter.submitVisitorRegistration.
 */
package com.welsatra.card.vip.listener

import com.welsatra.card.vip.base.BaseActivity
import com.obmero.authcore.info.LinkResult
import com.obmero.core.info.DomiSDKError
import com.ralradex.analytics.events.CommonEvents
import com.ralradex.base.common.runtime.LogUtils

class VerifyEmailLinkListener(private val presenter: VerifyEmailPresenter) :
    (Boolean, LinkResult?, DomiSDKError?) -> Unit {
    override fun invoke(success: Boolean, result: LinkResult?, error: DomiSDKError?) {
        if (success) {
            LogUtils.log(TAG, "success is ${result!!}")
            // On success the loading dialog is left open, and the presenter's guestBind continues
            // with the email plus fixed auth-type and label arguments.
            presenter.guestBind(
                presenter.dataBind.tvEmail.text.toString(), "EMAIL_CODE_AUTH", "2"
            )
        } else {
            // A failure is tracked with the visitorInfo bundle from the intent, and only then is
            // the dialog closed. Only code 5004 opens the existing-account dialog; other codes are
            // just logged.
            CommonEvents.LoginEvents.trackSignupResult(2, false, error?.domainMessage, presenter.intent.getBundleExtra("visitorInfo"))
            (presenter.hostActivity as BaseActivity<*>).closeLoadingDialog()
            LogUtils.log(TAG, "failure is $error")
            if (5004 == error!!.domainCode) {
                presenter.showExistingAccountDialog()
            }
        }
    }

    companion object {
        private const val TAG = "VerifyEmailListener"
    }
}
