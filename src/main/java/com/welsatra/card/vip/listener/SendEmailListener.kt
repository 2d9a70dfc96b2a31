/*
 * Receives the outcome of LoginHelper.sendEmailCode, started by
 * VerifyEmailPresenter.sendVerificationCode, and first closes the loading dialog that method
 * opened. A success shows a long toast asking the user to check their email. A failure either
 * marks the error field inline or shows a server-error toast.
 */
package com.welsatra.card.vip.listener

import android.view.View
import android.widget.Toast
import com.welsatra.card.vip.R
import com.welsatra.card.vip.ui.anim.ShakeAnimator
import com.welsatra.card.vip.base.BaseActivity
import com.obmero.core.info.DomiSDKError
import com.ralradex.base.common.runtime.LogUtils

class SendEmailListener(private val presenter: VerifyEmailPresenter) :
    (Boolean, String?, DomiSDKError?) -> Unit {
    override fun invoke(success: Boolean, result: String?, error: DomiSDKError?) {
        (presenter.hostActivity as BaseActivity<*>).closeLoadingDialog()
        if (success) {
            LogUtils.log(TAG, "success is $result")
            Toast.makeText(presenter.hostActivity, R.string.verify_email_check_email, Toast.LENGTH_LONG).show()
            // A successful send hides any error message left from an earlier attempt.
            presenter.dataBind.tvErrorTint.visibility = View.GONE
        } else {
            LogUtils.log(TAG, "failure is $error")
            // A failure must carry an error, since the !! throws otherwise. Code 5022 becomes an
            // inline, shaken tvErrorTint message built from verify_email_error_tint; any other
            // code becomes a long toast.
            if (error!!.domainCode == 5022) {
                presenter.dataBind.tvErrorTint.visibility = View.VISIBLE
                presenter.dataBind.tvErrorTint
                    .text = presenter.hostActivity.resources.getString(R.string.verify_email_error_tint)
                ShakeAnimator.shake(presenter.dataBind.tvErrorTint)
            } else {
                Toast.makeText(presenter.hostActivity, R.string.verify_email_server_error, Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    companion object {
        private const val TAG = "VerifyEmailListener"
    }
}
