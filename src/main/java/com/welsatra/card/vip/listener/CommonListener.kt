/*
 * Signs the user in with Facebook, or links Facebook to the current guest account, and then sends
 * the matching account request to the server. fetchFbLoginInfo takes the Facebook entry from the
 * LoginHelper.loginDomi result and passes its session token to fetchLoginApi, whose result goes to
 * onLoginResult. linkFacebook runs LoginHelper.loginLink and then guestBind, whose
 * LoginHelper.unionLogin result goes to onRegisterResult. Each request is observed with the
 * activity as lifecycle owner, so the wrapped activity must be a BaseActivity. Both result
 * handlers close the loading dialog, record analytics, save the user and finish the activity on
 * success.
 */
package com.welsatra.card.vip.listener

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.welsatra.card.vip.MainActivity
import com.welsatra.card.vip.R
import com.welsatra.card.vip.base.BaseActivity
import com.welsatra.card.vip.accountlogin.LoginHelper
import com.welsatra.card.vip.login.model.LoginByUnionReqBean
import com.welsatra.card.vip.login.model.ThirdPartyInfo
import com.welsatra.card.vip.manager.AppLinkManager
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.net.bean.RespBean
import com.welsatra.card.vip.net.bean.UserInfo
import com.welsatra.card.vip.util.LogUtils
import com.obmero.authcore.DomiSDKAccessToken
import com.obmero.authcore.DomiSDKAccountType
import com.ralradex.analytics.events.CommonEvents
import org.greenrobot.eventbus.EventBus

open class CommonListener(private val activity: Activity) {

    companion object {
        /**
         * Passed to setResult after a successful bind, so the screen that launched this one can
         * tell that the bind completed.
         */
        const val SUCCESS_RESULT_CODE = 999
    }

    /**
     * 请求fb信息
     * @param isVisitor ture-游客 false-普通登录
     */
    protected fun fetchFbLoginInfo(isVisitor: Boolean = false) {
        (activity as BaseActivity<*>).showLoadingDialog()
        // The callback closes the loading dialog before it checks the outcome, so the dialog
        // closes on both success and failure.
        LoginHelper.loginDomi(activity) { success, data, throwable ->
            (activity as BaseActivity<*>).closeLoadingDialog()
            if (success) {
                // A null anywhere in this chain, including a session with no linked Facebook
                // account, falls into the error toast below.
                val thirdPartyInfo =
                    data?.accessToken?.linkedAccount?.getAccountWithType(DomiSDKAccountType.Facebook)
                if (thirdPartyInfo == null) {
                    Toast.makeText(activity, R.string.verify_email_server_error, Toast.LENGTH_LONG)
                        .show()
                    // This returns only from the lambda, and this path records no failure
                    // analytics.
                    return@loginDomi
                }
                LogUtils.logErrorWithTag("CommonListener", "success")
                // These keys hold the Facebook profile; NormalLoginListener removes them before a
                // tourist login.
                LoginHelper.putString(activity, "fbNickName", thirdPartyInfo.nickname)
                LoginHelper.putString(activity, "fbAvatar", thirdPartyInfo.avatar)
                // The email is left empty, so onLoginResult records this login with type "1".
                val loginThirdParty = ThirdPartyInfo("", thirdPartyInfo.nickname,
                    thirdPartyInfo.avatar)
                // data cannot be null here, because a non-null account was just read through it.
                fetchLoginApi(isVisitor, "", "FACEBOOK_AUTH",
                    data!!.accessToken.sessionToken, loginThirdParty)
            } else {
                LogUtils.logErrorWithTag("CommonListener", "failure")
                Toast.makeText(activity, R.string.verify_email_server_error, Toast.LENGTH_LONG)
                    .show()
                CommonEvents.LoginEvents.trackLoginResultSimple(false, throwable.toString(), "1")
            }
        }
    }

    /**
     * 关联 Facebook
     */
    protected fun linkFacebook() {
        (activity as BaseActivity<*>).showLoadingDialog()
        LoginHelper.loginLink(activity = activity) { success, data, throwable ->
            (activity as BaseActivity<*>).closeLoadingDialog()
            if (success) {
                // An empty email makes guestBind store the Facebook nickname and avatar, and "1"
                // is the analytics type.
                guestBind("", "FACEBOOK_AUTH", "1")
            } else {
                // throwable may be null for this call, but the domainCode check below dereferences
                // it with !!.
                CommonEvents.LoginEvents.trackSignupResult(1, false,
                    throwable?.domainMessage,
                    (activity as BaseActivity<*>).intent.getBundleExtra("visitorInfo"))
                // 5004：该账号已被关联
                if (throwable!!.domainCode == 5004) {
                    Toast.makeText(activity, R.string.link_email_repeat, Toast.LENGTH_LONG)
                        .show()
                } else {
                    Toast.makeText(activity, R.string.link_email_fail, Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

    /**
     * Facebook 关联
     */
    fun guestBind(email: String, loginType: String, buriedType: String = "1") {
        // The account is read from the current SDK token, not from the callback, and missing
        // nickname or avatar become "".
        val accessToken = DomiSDKAccessToken.currentAccessToken()
        val account =
            accessToken?.linkedAccount?.getAccountWithType(DomiSDKAccountType.Facebook)
        LogUtils.logErrorWithTag("CommonListener", "account is $account")
        val requestBean = LoginByUnionReqBean().apply {
            // The request carries the app's own session token, while fetchLoginApi uses the token
            // it is given.
            this.sessionToken = UserManager.getInstance().sessionToken
            this.loginType = loginType
            this.thirdPartyInfo = ThirdPartyInfo(email, account?.nickname ?: "",
                account?.avatar ?: "")
        }
        // Only a Facebook bind (empty email) overwrites the saved profile; an email bind keeps the
        // existing values.
        if (email.isEmpty()) {
            LoginHelper.putString(activity, "fbNickName", account?.nickname ?: "")
            LoginHelper.putString(activity, "fbAvatar", account?.avatar ?: "")
        }
        LoginHelper.unionLogin(requestBean).observe(activity as BaseActivity<*>) {

            onRegisterResult(buriedType, email, it)
        }
    }

    private fun onRegisterResult(buriedType: String, email: String, it: Result<RespBean<*>?>) {
        (activity as BaseActivity<*>).closeLoadingDialog()
        if (it.isSuccess) {
            // buriedType must be a numeric string, because toInt throws on anything else.
            CommonEvents.LoginEvents.trackSignupResult(buriedType.toInt(),
                true, "", (activity as BaseActivity<*>).intent.getBundleExtra("visitorInfo"))
            EventBus.getDefault().post("registerSuccess")
            // A data value of another non-null type would make this cast throw; a null value gives
            // a null user.
            val userInfo = it.getOrNull()?.data as UserInfo?
            UserManager.getInstance().setUserInfo2(userInfo)
            LoginHelper.putString(activity, "emailAddress", email)
            activity.setResult(SUCCESS_RESULT_CODE)
            activity.finish()
        } else {
            CommonEvents.LoginEvents.trackSignupResult(buriedType.toInt(),
                false, it.exceptionOrNull()?.message,
                (activity as BaseActivity<*>).intent.getBundleExtra("visitorInfo"))
            Toast.makeText(activity, R.string.verify_email_server_error, Toast.LENGTH_LONG).show()
        }
    }

    private fun onLoginResult(
        isVisitor: Boolean,
        email: String,
        loginType: String,
        result: Result<RespBean<*>?>
    ) {
        (activity as BaseActivity<*>).closeLoadingDialog()
        if (result.isSuccess) {
            //游客登陆到账号
            if (isVisitor) {
                EventBus.getDefault().post("loginSuccess")
            }
            // Success types: an empty email (Facebook) gives "1", EMAIL_CODE_AUTH gives "3", and
            // any other email login gives "2".
            if (email.isEmpty()) {
                CommonEvents.LoginEvents.trackLoginResultSimple(true, "", "1")
            } else {
                if ("EMAIL_CODE_AUTH" == loginType) {
                    CommonEvents.LoginEvents.trackLoginResultSimple(true, "", "3")
                } else {
                    CommonEvents.LoginEvents.trackLoginResultSimple(true, "", "2")
                }
            }
            val userInfo = result.getOrNull()?.data as UserInfo?
            if ("20" != userInfo?.groupId){
                LoginHelper.putBoolean(activity, "hasLoginByCode", true)
            }else{
                LoginHelper.putBoolean(activity, "hasLoginByCode", false)
            }
            UserManager.getInstance().setUserInfo2(userInfo)
            LoginHelper.putString(activity, "emailAddress", email)
            // A null or empty action opens MainActivity; otherwise AppLinkManager follows the
            // action. The activity finishes in both cases.
            if (userInfo?.action.isNullOrEmpty()) {
                (activity as BaseActivity<*>).openActivity(MainActivity::class.java)
                activity.finish()
            } else {
                //直接跳转
                AppLinkManager.getInstance().jump(activity, userInfo?.action)
                activity.finish()
            }
        } else {
            if (email.isEmpty()) {
                // On failure there is no type "3": any non-empty email is recorded as "2".
                CommonEvents.LoginEvents.trackLoginResultSimple(false, result.toString(), "1")
            } else {
                CommonEvents.LoginEvents.trackLoginResultSimple(false, result.toString(), "2")
            }
            Toast.makeText(activity, R.string.verify_email_server_error, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Shows the loading dialog, which onLoginResult closes; the activity must also be a
     * LifecycleOwner for the observe call.
     */
    fun fetchLoginApi(
        isVisitor: Boolean,
        email: String,
        loginType: String,
        token: String,
        thirdPartyInfo: ThirdPartyInfo?
    ) {
        var bean = LoginByUnionReqBean()
        bean.sessionToken = token
        bean.loginType = loginType
        bean.thirdPartyInfo = thirdPartyInfo
        (activity as BaseActivity<*>).showLoadingDialog()
        LoginHelper.loginRequest(bean).observe((activity as LifecycleOwner)) { result ->
            onLoginResult(isVisitor, email, loginType, result)
        }
    }
}
