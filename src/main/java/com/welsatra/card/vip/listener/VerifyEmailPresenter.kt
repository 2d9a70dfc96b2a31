/*
 * Runs the email verification-code screen on top of CommonListener. It handles the screen's clicks
 * and starts the LoginHelper requests whose callbacks are SendEmailListener,
 * VerifyEmailCodeListener and VerifyEmailLinkListener. The origin extra picks the path: "visitor"
 * goes through the linking calls, any other value through a fresh login. Each request shows the
 * host BaseActivity's loading dialog, which the callbacks close. The callbacks read dataBind,
 * intent and hostActivity and call showExistingAccountDialog, which is why these members are
 * internal.
 */
package com.welsatra.card.vip.listener

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import com.welsatra.card.vip.R
import com.welsatra.card.vip.accountlogin.LoginHelper
import com.welsatra.card.vip.activity.ProtocolActivity
import com.welsatra.card.vip.base.BaseActivity
import com.welsatra.card.vip.databinding.ActivityVerifyEmailBinding
import com.welsatra.card.vip.login.views.ResetPassWordActivity
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.widget.CustomDialog
import com.ralradex.analytics.events.CommonEvents

class VerifyEmailPresenter(
    internal val hostActivity: Activity, internal val dataBind: ActivityVerifyEmailBinding, internal val intent: Intent
) : CommonListener(hostActivity) {

    /**
     * Visitors go through linkFacebook and other origins through fetchFbLoginInfo, the same origin
     * check that registration uses.
     */
    fun onFbLoginClick(v: View) {
        CommonEvents.trackButtonClick("输入验证码页", "FB登录")
        if ("visitor" == intent.getStringExtra("origin")) {
            linkFacebook()
        } else {
            fetchFbLoginInfo()
        }
    }

    fun onResendCodeClick(v: View) {
        CommonEvents.trackButtonClick("输入验证码页", "Resend Code")
        sendVerificationCode()
    }

    /**
     * A gray b5b5b5 text color marks the button as inactive, so the click is ignored. Otherwise
     * the label is compared with string resources: the change-password label opens the reset
     * screen with the email and the typed code, and the register label starts registration. A
     * label matching neither does nothing.
     */
    fun onActionButtonClick(v: View) {
        val btn = v as Button

        if (btn.currentTextColor == hostActivity.resources.getColor(R.color.b5b5b5)) return

        when (btn.text.toString()) {
            hostActivity.resources.getString(R.string.verify_email_activity_btn) -> {
                CommonEvents.trackButtonClick("输入验证码页", "主按钮-CHANGE PASSWORD")
                ResetPassWordActivity.toResetPassWordActivity(
                    hostActivity, dataBind.tvEmail.text.toString(),
                    dataBind.editEnterVerifyCode.text.toString()
                )
            }

            hostActivity.resources.getString(R.string.new_login_activity_register) -> {
                dataBind.tvErrorTint.visibility = View.GONE
                CommonEvents.trackButtonClick("输入验证码页", "主按钮-REGISTER")
                if ("visitor" == intent.getStringExtra("origin")) {
                    submitVisitorRegistration()
                } else {
                    submitRegistration()
                }
            }
        }
    }

    fun onUserAgreementClick(v: View) {
        CommonEvents.trackButtonClick("输入验证码页", "点击用户协议")
        ProtocolActivity.toUserServiceProtocol(hostActivity)
    }

    fun onPrivacyPolicyClick(v: View) {
        CommonEvents.trackButtonClick("输入验证码页", "点击隐私政策")
        ProtocolActivity.toUserPrivacyProtocol(hostActivity)
    }

    fun onBackClick(v: View) {
        CommonEvents.trackButtonClick("输入验证码页", "返回")
        hostActivity.finish()
    }

    /**
     * Internal wrapper so the listener classes can open the private dialog builder.
     */
    internal fun showExistingAccountDialog() {
        createExistingAccountDialog()
    }

    /**
     * The dialog cannot be cancelled by back or by touching outside, so the user has to choose
     * sign in or cancel.
     */
    private fun createExistingAccountDialog() {
        val dialog = CustomDialog.builder(hostActivity).setCustomView(R.layout.dialog_exisiting_account)
            .setThemeResId(R.style.excitationdialogstyle)
            .setOnViewCreated { holder -> bindExistingAccountDialog(holder) }
            .build()
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun bindExistingAccountDialog(holder: View) {
        holder.findViewById<View>(R.id.tv_cancel)
            .setOnClickListener { v -> onExistingCancelClick(v) }
        holder.findViewById<View>(R.id.tv_sign_in)
            .setOnClickListener { v -> onExistingSignInClick(v) }
    }

    /**
     * Stores the trimmed email under emailAddress, then returns RESULT_OK with result set to
     * sigin_in to the caller before finishing.
     */
    private fun onExistingSignInClick(v: View) {
        CommonEvents.LoginEvents.trackLoginPopupClick(
            UserManager.getInstance().token, "SIGN IN",
            "signIn_email_existed_popup", "输入验证码页"
        )
        val intent = Intent()
        intent.putExtra("result", "sigin_in")
        LoginHelper.putString(
            hostActivity, "emailAddress", dataBind.tvEmail.text.toString().trim())
        hostActivity.setResult(Activity.RESULT_OK, intent)
        hostActivity.finish()
    }

    /**
     * Finishes without calling setResult, so unless a result was set earlier the caller receives
     * RESULT_CANCELED.
     */
    private fun onExistingCancelClick(v: View) {
        CommonEvents.LoginEvents.trackLoginPopupClick(
            UserManager.getInstance().token, "CANCEL",
            "signIn_email_existed_popup", "输入验证码页"
        )
        hostActivity.finish()
    }

    /**
     * The host must be a BaseActivity, or the cast throws; SendEmailListener closes the dialog
     * shown here.
     */
    fun sendVerificationCode() {
        (hostActivity as BaseActivity<*>).showLoadingDialog()
        LoginHelper.sendEmailCode(dataBind.tvEmail.text.toString(), SendEmailListener(this))
    }

    /**
     * The password comes from the intent's password extra, or an empty string if it is missing.
     * The typed code is trimmed, while the email is sent exactly as displayed.
     */
    private fun submitRegistration() {
        (hostActivity as BaseActivity<*>).showLoadingDialog()
        LoginHelper.loginWithEmail(
            hostActivity, dataBind.tvEmail.text.toString(), intent.getStringExtra("password") ?: "", dataBind.editEnterVerifyCode.text.toString().trim(),
            VerifyEmailCodeListener(this)
        )
    }

    /**
     * Same inputs as submitRegistration, sent through loginWithLinkCode for visitors.
     */
    private fun submitVisitorRegistration() {
        (hostActivity as BaseActivity<*>).showLoadingDialog()
        LoginHelper.loginWithLinkCode(
            hostActivity, dataBind.tvEmail.text.toString(), intent.getStringExtra("password") ?: "", dataBind.editEnterVerifyCode.text.toString().trim(),
            VerifyEmailLinkListener(this)
        )
    }
}
