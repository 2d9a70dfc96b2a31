/*
 * Wraps the Domi SDK login manager's email, Facebook and visitor logins, account linking, password
 * reset and email code requests. Each SDK callback becomes a single call of the caller's lambda:
 * success passes the SDK result with a null error, and failure passes a null result with the SDK
 * error. The two suspend functions post a LoginByUnionReqBean to the backend through one Retrofit
 * service. They suspend until ContinuationCallback resumes them with the response body or throws.
 * No state is kept between calls apart from that shared service, so the methods can be called in
 * any order.
 */
package com.welsatra.card.vip.login.network

import android.app.Activity
import com.welsatra.card.vip.login.model.LoginByUnionReqBean
import com.welsatra.card.vip.net.ApiClient
import com.welsatra.card.vip.net.bean.RespBean
import com.welsatra.card.vip.net.bean.UserInfo
import com.welsatra.card.vip.util.LogUtils
import com.obmero.authcore.DomiSDKLoginManager
import com.obmero.authcore.info.DomiSDKLoginResult
import com.obmero.authcore.info.LinkResult
import com.obmero.authcore.info.LinkWithEmailRequest
import com.obmero.authcore.info.LoginWithEmailRequest
import com.obmero.authcore.info.LoginWithFacebookRequest
import com.obmero.authcore.info.LoginWithVisitorRequest
import com.obmero.core.DomiSDKCallback
import com.obmero.core.info.DomiSDKError
import delegate.net.http.client.call.core.ApiFactory
import kotlin.coroutines.suspendCoroutine

/**
 * 通过 Domi SDK 完成邮箱、Facebook、游客登录与账号绑定，并请求后端联合登录接口
 */
object VisitorLoginNetWork {
    // 挂起等待接口调用结果
    private suspend fun <P, D> ApiFactory<P, D>.await(): D = suspendCoroutine { cont ->
        enqueue(ContinuationCallback(cont))
    }

    /**
     * Created when this object is first accessed, so ApiClient must be ready by then. Both suspend
     * functions share this one service instance.
     */
    private val api = ApiClient.getInstance().createService(UserLoginApi::class.java)

    //邮箱登录
    fun emailLogin(
        activity: Activity,
        email: String,
        password: String,
        authCode: String,
        callBack: ((
            isSuccess: Boolean,
            result: DomiSDKLoginResult?,
            error: DomiSDKError?
        ) -> Unit)
    ) {
        val request =
            LoginWithEmailRequest(email, password)
        // The verification code is set through the code property after construction, because this
        // request's constructor takes only the email and password.
        request.code = authCode
        DomiSDKLoginManager.getInstance()
            .loginWithEmail(activity, request, object : DomiSDKCallback<DomiSDKLoginResult> {
                override fun success(result: DomiSDKLoginResult?) {
                    // Only the tag and an outcome word are logged; the result reaches the caller
                    // through the lambda alone.
                    LogUtils.logErrorWithTag("VisitorLoginNetWork", "success")
                    callBack(true, result, null)
                }

                override fun failure(error: DomiSDKError?) {
                    LogUtils.logErrorWithTag("VisitorLoginNetWork", "failure")
                    callBack(false, null, error)
                }
            })
    }

    fun linkEmail(
        activity: Activity,
        email: String,
        password: String,
        authCode: String,
        callBack: ((
            isSuccess: Boolean,
            result: LinkResult?,
            error: DomiSDKError?
        ) -> Unit)
    ) {

        // Unlike emailLogin, this request takes the verification code as a third constructor
        // argument together with the email and password.
        val linkWithEmailRequest = LinkWithEmailRequest(
            email, password, authCode
        )

        DomiSDKLoginManager.getInstance()
            .linkEmail(activity, linkWithEmailRequest, object : DomiSDKCallback<LinkResult?> {
                override fun success(result: LinkResult?) {
                    callBack(true, result, null)
                }

                override fun failure(error: DomiSDKError?) {
                    callBack(false, null, error)
                }
            })
    }
    /**
     * 重设密码
     */
    fun resetPassword(activity: Activity,
                      email: String,
                      password: String,
                      authCode: String,
                      callBack: (isSuccess: Boolean, result: String?, error: DomiSDKError?) -> Unit
    ) {
        //重设密码
        DomiSDKLoginManager.getInstance().resetPasswordWithEmail(
            activity, email, password, authCode, object :
                DomiSDKCallback<String> {
                // The string returned by the SDK is passed to the caller unchanged; its content is
                // not checked here.
                override fun success(result: String?) {
                    LogUtils.logErrorWithTag("VisitorLoginNetWork", " resetPassword success")
                    callBack(true, result, null)
                }

                override fun failure(error: DomiSDKError?) {
                    LogUtils.logErrorWithTag("VisitorLoginNetWork", " resetPassword failure")
                    callBack(false, null, error)
                }
            })
    }

    /**
     * 发送邮箱验证码
     */
    fun getAuthCode(
        email: String,
        callBack: (isSuccess: Boolean, msg: String?, error: DomiSDKError?) -> Unit
    ) {
        // This is the only SDK call here that needs no Activity. The email goes to the SDK with no
        // format check.
        DomiSDKLoginManager.getInstance()
            .fetchEmailAuthCode(email, object :
                DomiSDKCallback<String> {
                override fun success(result: String?) {
                    LogUtils.logErrorWithTag("VisitorLoginNetWork", "getAuthCode success")
                    callBack(true, result, null)
                }

                override fun failure(error: DomiSDKError?) {
                    LogUtils.logErrorWithTag("VisitorLoginNetWork", "getAuthCode failure")
                    callBack(false, null, error)
                }
            })
    }
    /**
     * Builds a Facebook request with no credentials from the caller and flags it with
     * setCreateAccount(true), as visitorLogin does. The outcome is reported through the same
     * callback shape as emailLogin.
     */
    fun faceBookLogin(
        activity: Activity,
        callBack: (isSuccess: Boolean, result: DomiSDKLoginResult?, error: DomiSDKError?) -> Unit
    ) {
        val requestFB =
            LoginWithFacebookRequest()
        requestFB.setCreateAccount(true)
        DomiSDKLoginManager.getInstance().loginWithFacebook(
            activity, requestFB, object : DomiSDKCallback<DomiSDKLoginResult> {
                override fun success(result: DomiSDKLoginResult?) {
                    LogUtils.logErrorWithTag("VisitorLoginNetWork", "success")
                    callBack(true, result, null)
                }

                override fun failure(error: DomiSDKError?) {
                    LogUtils.logErrorWithTag("VisitorLoginNetWork", "failure")
                    callBack(false, null, error)
                }
            }
        )
    }

    /**
     * No request object is built; the SDK gets only the Activity and the callback, and neither
     * outcome is logged.
     */
    fun linkFacebook(
        activity: Activity,
        callBack: (isSuccess: Boolean, result: LinkResult?, error: DomiSDKError?) -> Unit
    ) {
        DomiSDKLoginManager.getInstance().linkFacebook(
            activity, object : DomiSDKCallback<LinkResult> {
                override fun success(result: LinkResult?) {
                    callBack(true, result, null)
                }

                override fun failure(error: DomiSDKError?) {
                    callBack(false, null, error)
                }
            }
        )
    }

    /**
     * Visitor login needs no user input: the request is built, flagged with setCreateAccount(true)
     * and handed to the SDK in one pass, with no logging.
     */
    fun visitorLogin(
        activity: Activity,
        callBack: (isSuccess: Boolean, result: DomiSDKLoginResult?, error: DomiSDKError?) -> Unit
    ) {
        //游客登录
        val requestVisitor =
            LoginWithVisitorRequest()
            requestVisitor.setCreateAccount(true)
            DomiSDKLoginManager.getInstance()
                .loginWithVisitor(activity, requestVisitor,
                    object : DomiSDKCallback<DomiSDKLoginResult> {
                        override fun success(result: DomiSDKLoginResult?) {
                            callBack(true, result, null)
                        }

                        override fun failure(error: DomiSDKError?) {
                            callBack(false, null, error)
                        }
                    })

    }

    /**
     * 使用SDK登录结果请求后端联合登录接口
     */
    suspend fun loginByUnion(bean: LoginByUnionReqBean): RespBean<UserInfo> = api.loginByUnion(bean).await()

    /**
     * Posts the same bean to the guestBind endpoint instead of loginByUnion. Like loginByUnion, it
     * returns the response body, or throws the ContinuationCallback exception when the body is
     * null or the call fails.
     */
    suspend fun loginByUnionAlt(bean: LoginByUnionReqBean): RespBean<UserInfo> = api.guestBind(bean).await()
}
