/*
 * Handles the result of the password-reset request started by ResetPassWordPresenter, reaching the
 * screen through the presenter's internal activity, view model and binding. It closes the loading
 * dialog first on every path. It then either stores the email and moves on to the success screen,
 * or shows an error.
 */
package com.welsatra.card.vip.listener

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.welsatra.card.vip.R
import com.welsatra.card.vip.ui.anim.ShakeAnimator
import com.welsatra.card.vip.base.BaseActivity
import com.welsatra.card.vip.login.views.ResetSuccessActivity
import com.obmero.core.info.DomiSDKError
import com.ralradex.base.common.runtime.LogUtils

class ResetPasswordListener(private val presenter: ResetPassWordPresenter, private val email: String) :
    (Boolean, String?, DomiSDKError?) -> Unit {
    override fun invoke(success: Boolean, result: String?, error: DomiSDKError?) {
        (presenter.activity as BaseActivity<*>).closeLoadingDialog()
        if (success) {
            LogUtils.log(TAG, "success is $result")
            // Stores the email under the emailAddress key before leaving the screen.
            presenter.viewModel.saveStringData(presenter.activity, "emailAddress", email)

            val intent = Intent(presenter.activity, ResetSuccessActivity::class.java)
            presenter.activity.startActivity(intent)
            // Finishing removes the reset screen from the back stack once the success screen is
            // opened.
            presenter.activity.finish()

        } else {
            LogUtils.log(TAG, "failure is $error")
            // A failure must carry an error, as the !! throws otherwise. Domain code 5003 is shown
            // inline with reset_password_email_not_exist and a shake; any other code becomes a
            // long server-error toast.
            if (error!!.domainCode == 5003) {
                presenter.dataBind.tvPasswordTint.setText(R.string.reset_password_email_not_exist)
                presenter.dataBind.tvPasswordTint.visibility = View.VISIBLE
                ShakeAnimator.shake(presenter.dataBind.tvPasswordTint)
            } else {
                Toast.makeText(presenter.activity, R.string.verify_email_server_error, Toast.LENGTH_LONG).show()
            }
        }
    }

    companion object {
        private const val TAG = "ResetPassWordListener"
    }
}
