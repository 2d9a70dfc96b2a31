/*
 * Handles clicks on the visitor login screen by reading input fields from the data binding and
 * flipping LiveData flags in VisitorLoginViewModel. Whether viewRegister is visible picks the
 * path. When it is visible, Facebook linking or the verify-email screen runs. Otherwise the
 * session is reset, other activities are finished, and a Facebook or email sign-in starts. Email
 * sign-in goes through LoginHelper.loginWithEmail, and on success the session token goes to
 * fetchLoginApi together with the launching intent's isVisitor extra. The activity is cast to
 * NewLoginActivity for sign-in and to BaseActivity for the session reset.
 */
package com.welsatra.card.vip.listener

import android.app.Activity
import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.Toast
import com.welsatra.card.vip.R
import com.welsatra.card.vip.accountlogin.LoginHelper
import com.welsatra.card.vip.activity.ProtocolActivity
import com.welsatra.card.vip.base.BaseActivity
import com.welsatra.card.vip.databinding.ActivityVisitorLoginBinding
import com.welsatra.card.vip.login.model.ThirdPartyInfo
import com.welsatra.card.vip.login.viewModel.VisitorLoginViewModel
import com.welsatra.card.vip.login.views.ForgotPassWordActivity
import com.welsatra.card.vip.login.views.NewLoginActivity
import com.welsatra.card.vip.login.views.VerifyEmailActivity
import com.welsatra.card.vip.manager.AppResetHelper
import com.welsatra.card.vip.ui.anim.ShakeAnimator
import com.welsatra.card.vip.util.LogUtils
import com.welsatra.card.vip.utils.KeyboardUtils
import com.ralradex.analytics.events.CommonEvents
import com.ralradex.base.common.runtime.StringUtils2
import org.greenrobot.eventbus.EventBus

/**
 * 访客登录界面的点击事件处理器
 */
open class VisitorLoginPresenter(
    private val activity: Activity,
    private val viewModel: VisitorLoginViewModel,
    private val dataBind: ActivityVisitorLoginBinding,
    private val intent: Intent
) : CommonListener(activity) {
    // ==================== 点击事件处理方法 ====================

    /**
     * FB 登录按钮点击处理
     */
    open fun onFbLoginListener(view: View) {
        CommonEvents.trackButtonClick("登录注册主页", "FB登录")
        // When viewRegister is visible, linkFacebook runs with no reset. Otherwise the reset must
        // happen before fetchFbLoginInfo(true), so the Facebook login starts with other activities
        // already finished.
        if (dataBind.viewRegister.visibility == View.VISIBLE) {
            linkFacebook()
        } else {
            clearSessionAndFinish()
            fetchFbLoginInfo(true)
        }
    }

    /**
     * 忘记密码点击处理
     */
    fun onForgotPassWordListener(view: View) {
        CommonEvents.trackButtonClick("登录注册主页", "Forgot Password？")
        // This local intent shadows the constructor's intent only inside this method.
        val intent = Intent(activity, ForgotPassWordActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * 隐藏软键盘
     */
    fun onClickRootListener(view: View) {
        KeyboardUtils.hideKeyboard(activity)
    }

    /**
     * 取消登录处理
     */
    open fun onNotNowClickListener(view: View) {
        // The plain string "cancel" is posted on the default EventBus before finishing, so String
        // subscribers hear about it while this activity is still alive.
        EventBus.getDefault().post("cancel")
        CommonEvents.trackButtonClick("登录注册主页", "游客登录-not now")
        activity.finish()
    }

    /**
     * 切换登录状态
     */
    fun onRegisterClickListener(view: View) {
        // A null value counts as true, so the first tap sets sigInLiveData to false, and a tap
        // while it is already false changes nothing.
        val isRegisterState = viewModel.sigInLiveData.value ?: true
        if (isRegisterState) {
            viewModel.sigInLiveData.value = false
        }
    }

    /**
     * 切换密码可见性
     */
    fun onShowOrHidePassWordListener(view: View) {
        // isVisible is the value before the tap, and null counts as true. The first tap writes
        // false and switches to HideReturnsTransformationMethod, which shows the text. The next
        // tap reads false, writes true and masks the text again.
        val isVisible = viewModel.showOrHidePassWordLiveData.value ?: true
        viewModel.showOrHidePassWordLiveData.value = !isVisible
        if (isVisible) {
            dataBind.editEnterPassword.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            dataBind.imNewPasswordIcon
                .setImageResource(R.mipmap.icon_password_visiable)
            dataBind.editEnterPassword
                .setSelection(dataBind.editEnterPassword.text.length)
            CommonEvents.trackButtonClick("登录注册主页", "显示密码")
        } else {
            dataBind.editEnterPassword.transformationMethod =
                PasswordTransformationMethod.getInstance()
            dataBind.imNewPasswordIcon
                .setImageResource(R.mipmap.icon_password_invisiable)
            dataBind.editEnterPassword
                .setSelection(dataBind.editEnterPassword.text.length)
            CommonEvents.trackButtonClick("登录注册主页", "隐藏密码")
        }
    }

    /**
     * 显示登录面板（未注册状态时）
     */
    fun onSigInClickListener(view: View) {
        // A null value counts as false, so the first tap sets sigInLiveData to true, and a tap
        // while it is already true changes nothing.
        val isRegister = viewModel.sigInLiveData.value ?: false
        if (!isRegister) {
            viewModel.sigInLiveData.value = true
        }
    }

    /**
     * 提交登录
     */
    fun onBtnSigInListener(view: View) {
        // The button counts as disabled when its text colour equals b5b5b5, and the tap is then
        // ignored. Enablement is read from the colour rather than isEnabled, and view must be a
        // Button or the cast throws.
        val textColor = (view as Button).currentTextColor
        val disableColor = activity.resources.getColor(R.color.b5b5b5)
        if (textColor == disableColor) {
            return
        }

        // 验证邮箱格式
        if (!StringUtils2.isValidEmail(dataBind.editEnterEmail.text.toString())) {
            dataBind.tvErrorTint.visibility = View.VISIBLE
            dataBind.tvErrorTint.setText(R.string.new_login_activity_error_tint)
            ShakeAnimator.shake(dataBind.tvErrorTint)
            return
        }

        // 验证密码格式
        if (!StringUtils2.isValidPassword(dataBind.editEnterPassword.text.toString())) {
            dataBind.tvErrorTint.visibility = View.VISIBLE
            dataBind.tvErrorTint.setText(R.string.reset_password_tint)
            ShakeAnimator.shake(dataBind.tvErrorTint)
            return
        }

        // Hidden only after both checks pass, so an earlier error message disappears on a valid
        // submit.
        dataBind.tvErrorTint.visibility = View.GONE

        // Register mode goes to email verification without resetting the session. Sign-in mode
        // resets the session and finishes other activities before the login result is known.
        if (dataBind.viewRegister.visibility == View.VISIBLE) {
            CommonEvents.trackButtonClick("登录注册主页", "主按钮-VERIFY EMAIL")
            goToVerifyEmail()
        } else {
            CommonEvents.trackButtonClick("登录注册主页", "主按钮-SIGN IN")
            clearSessionAndFinish()
            performSignIn()
        }
    }

    /**
     * 执行登录操作
     */
    private fun performSignIn() {
        (activity as NewLoginActivity).showLoadingDialog()
        // The email is trimmed but the password is sent exactly as typed, so leading or trailing
        // spaces count as part of it.
        LoginHelper.loginWithEmail(
            activity,
            dataBind.editEnterEmail.text.toString().trim(),
            dataBind.editEnterPassword.text.toString(),
            ""
        ) { isSuccessful, result, error ->
            if (isSuccessful) {
                (activity as NewLoginActivity).closeLoadingDialog()
                LogUtils.logErrorWithTag(
                    "VisitorLoginListener",
                    "success is $result"
                )

                // 清除之前的第三方登录数据
                LoginHelper.removeKey(activity, "fbNickName")
                LoginHelper.removeKey(activity, "fbAvatar")

                // 构建用户信息并登录
                val userEmail = dataBind.editEnterEmail.text.toString()
                val thirdPartyInfo = ThirdPartyInfo(
                    userEmail, "", ""
                )
                // Defaults to false when the launching intent has no isVisitor extra.
                val isVisitor = intent.getBooleanExtra("isVisitor", false)
                // Needs result to be non-null whenever isSuccessful is true, because its session
                // token is read through !!.
                fetchLoginApi(
                    isVisitor,
                    userEmail, "EMAIL_PASSWORD_AUTH",
                    result!!.accessToken.sessionToken,
                    thirdPartyInfo
                )
            } else {
                (activity as NewLoginActivity).closeLoadingDialog()
                LogUtils.logErrorWithTag(
                    "VisitorLoginListener",
                    "failure is $error"
                )
                // error.toString() yields the text "null" when no error object was given.
                CommonEvents.LoginEvents.trackLoginResultSimple(false, error.toString(), "2")

                // domainCode 5001 shows the inline tint with a shake. Any other code, or a null
                // error, falls back to a long toast.
                if (error?.domainCode == 5001) {
                    dataBind.tvErrorTint.visibility = View.VISIBLE
                    dataBind.tvErrorTint.text =
                        activity.resources.getString(R.string.new_login_activity_error_tint)
                    ShakeAnimator.shake(dataBind.tvErrorTint)
                } else {
                    Toast.makeText(
                        activity, R.string.verify_email_server_error,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Passes the trimmed email, the raw password, the tag "visitor" and the launching intent's
     * visitorInfo bundle, which is null when that extra is absent.
     */
    open fun goToVerifyEmail() {
        VerifyEmailActivity.toVerifyEmailActivity(
            activity,
            dataBind.editEnterEmail.text.toString().trim(), dataBind.editEnterPassword.text
                .toString(), "visitor", intent.getBundleExtra("visitorInfo")
        )
    }

    /**
     * 清除会话并结束除自身外的所有Activity
     */
    open fun clearSessionAndFinish() {
        // Requires the activity to be a BaseActivity. Both the Facebook and the email sign-in
        // paths call this before their request starts.
        AppResetHelper.resetForVipSession()
        (activity as BaseActivity<*>).finishAllExceptSelf()
    }

    /**
     * 清除密码输入框
     */
    fun onClickClearPassWord(view: View) {
        // Also hides the clicked clear button itself once the field is empty.
        dataBind.editEnterPassword.setText("")
        view.visibility = View.GONE
    }

    /**
     * 打开用户协议
     */
    fun onClickDomiUseListener(view: View) {
        CommonEvents.trackButtonClick("登录注册主页", "点击用户协议")
        ProtocolActivity.toUserServiceProtocol(activity)
    }

    /**
     * 打开隐私政策
     */
    fun onClickPolicyListener(view: View) {
        // Tracks the click before opening, in the same order as the user-agreement handler.
        CommonEvents.trackButtonClick("登录注册主页", "点击隐私政策")
        ProtocolActivity.toUserPrivacyProtocol(activity)
    }
}
