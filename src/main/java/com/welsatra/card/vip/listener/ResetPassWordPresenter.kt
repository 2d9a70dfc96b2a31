/*
 * Drives the reset-password screen: click handlers bound from the layout show or hide the two
 * password fields, clear them, and validate and submit the new password. The show/hide state lives
 * in two LiveData flags on ResetPassWordViewModel, while the fields and hint text are reached
 * through the data-binding object. A valid, matching submission shows the host BaseActivity's
 * loading dialog. It then passes the email and code from the starting intent to
 * LoginHelper.loginWithStringCode, with ResetPasswordListener as the callback that closes the
 * dialog and reports the outcome. The activity, view model and binding are internal so that
 * listener can reach them.
 */
package com.welsatra.card.vip.listener

import android.app.Activity
import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.welsatra.card.vip.R
import com.welsatra.card.vip.ui.anim.ShakeAnimator
import com.welsatra.card.vip.accountlogin.LoginHelper
import com.welsatra.card.vip.base.BaseActivity
import com.welsatra.card.vip.databinding.ActivityResetPassWordBinding
import com.welsatra.card.vip.login.viewModel.ResetPassWordViewModel
import com.welsatra.card.vip.utils.KeyboardUtils
import com.ralradex.analytics.events.CommonEvents
import com.ralradex.base.common.runtime.StringUtils2

class ResetPassWordPresenter(
    internal val activity: Activity,
    internal val viewModel: ResetPassWordViewModel,
    internal val dataBind: ActivityResetPassWordBinding,
    private val intent: Intent
) {

    /**
     * Only hides the soft keyboard; the activity stays open.
     */
    fun onBackClick(v: View) {
        KeyboardUtils.hideKeyboard(activity)
    }

    fun onCloseClick(v: View) {
        CommonEvents.trackButtonClick("重置密码页", "CLOSE")
        activity.finish()
    }

    /**
     * Flips the stored flag and applies the matching transformation. A null flag counts as true,
     * so the first tap reveals the text as plain characters and stores false; the next tap masks
     * it again and stores true. After each switch the cursor is put back at the end of the text,
     * so typing continues after the existing characters.
     */
    fun onToggleConfirmPasswordVisibility(v: View) {
        val isVisible = viewModel.showOrHideConfirmPassWordLiveData.value ?: true
        viewModel.showOrHideConfirmPassWordLiveData.value = !isVisible

        if (isVisible) {
            dataBind.editConfirmPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            dataBind.imConfirmPasswordIcon.setImageResource(R.mipmap.icon_password_visiable)
            dataBind.editConfirmPassword.setSelection(dataBind.editConfirmPassword.text.length)
            CommonEvents.trackButtonClick("重置密码页", "显示密码")
        } else {
            dataBind.editConfirmPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            dataBind.imConfirmPasswordIcon.setImageResource(R.mipmap.icon_password_invisiable)
            dataBind.editConfirmPassword.setSelection(dataBind.editConfirmPassword.text.length)
            CommonEvents.trackButtonClick("重置密码页", "隐藏密码")
        }
    }

    /**
     * Same toggle as onToggleConfirmPasswordVisibility, applied to the new-password field, its
     * icon and showOrHideNewPassWordLiveData.
     */
    fun onToggleNewPasswordVisibility(v: View) {
        val isVisible = viewModel.showOrHideNewPassWordLiveData.value ?: true
        viewModel.showOrHideNewPassWordLiveData.value = !isVisible

        if (isVisible) {
            dataBind.editNewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            dataBind.imNewPasswordIcon.setImageResource(R.mipmap.icon_password_visiable)
            dataBind.editNewPassword.setSelection(dataBind.editNewPassword.text.length)
            CommonEvents.trackButtonClick("重置密码页", "显示密码")
        } else {
            dataBind.editNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            dataBind.imNewPasswordIcon.setImageResource(R.mipmap.icon_password_invisiable)
            dataBind.editNewPassword.setSelection(dataBind.editNewPassword.text.length)
            CommonEvents.trackButtonClick("重置密码页", "隐藏密码")
        }
    }

    /**
     * The button's text color doubles as its enabled state: clicks do nothing unless it is
     * currently white. Both fields must pass StringUtils2.isValidPassword before they are
     * compared. Failing that check shows reset_password_tint, while valid but different entries
     * show reset_password_inconsistent, and tvPasswordTint shakes either way.
     */
    fun onSubmitClick(v: View) {
        @Suppress("DEPRECATION")
        if (dataBind.btnChange.currentTextColor == activity.resources.getColor(R.color.white)) {
            if (StringUtils2.isValidPassword(dataBind.editConfirmPassword.text.toString()) &&
                StringUtils2.isValidPassword(dataBind.editNewPassword.text.toString())
            ) {
                CommonEvents.trackButtonClick("重置密码页", "主按钮-CHANGE NOW")
                // 检查一致性
                if (dataBind.editNewPassword.text.toString() == dataBind.editConfirmPassword.text.toString()) {
                    // Missing extras become empty strings instead of stopping the request.
                    val email = intent.getStringExtra("email") ?: ""
                    val code = intent.getStringExtra("code") ?: ""
                    (activity as BaseActivity<*>).showLoadingDialog()
                    // The confirm field is sent as the new password; it equals the new-password
                    // field at this point. The loading dialog shown just before is closed by
                    // ResetPasswordListener.
                    LoginHelper.loginWithStringCode(activity, email, dataBind.editConfirmPassword.text.toString(), code, ResetPasswordListener(this, email))
                } else {
                    dataBind.tvPasswordTint.setText(R.string.reset_password_inconsistent)
                    dataBind.tvPasswordTint.visibility = View.VISIBLE
                    ShakeAnimator.shake(dataBind.tvPasswordTint)
                }
            } else {
                dataBind.tvPasswordTint.setText(R.string.reset_password_tint)
                dataBind.tvPasswordTint.visibility = View.VISIBLE
                ShakeAnimator.shake(dataBind.tvPasswordTint)
            }
        }
    }

    /**
     * Empties the confirm field and hides the clear button that was tapped, which arrives as v.
     */
    fun onClearConfirmPassword(v: View) {
        dataBind.editConfirmPassword.setText("")
        v.visibility = View.GONE
    }

    fun onClearNewPassword(v: View) {
        dataBind.editNewPassword.setText("")
        v.visibility = View.GONE
    }
}
