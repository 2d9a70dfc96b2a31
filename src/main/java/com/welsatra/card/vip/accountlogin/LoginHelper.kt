/*
 * Gives login screens one entry point. Each SDK-based method forwards its arguments to
 * VisitorLoginNetWork and hands the three callback values (success flag, result, error) back
 * unchanged. The two request methods wrap suspend calls in LiveData that runs on Dispatchers.IO,
 * and the small key-value helpers delegate to SpUtils. The object keeps no state of its own, so
 * its methods may be called in any order, and results arrive only through the callbacks or the
 * returned LiveData.
 */
package com.welsatra.card.vip.accountlogin

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.welsatra.card.vip.BcBuyApplication
import com.welsatra.card.vip.login.model.LoginByUnionReqBean
import com.welsatra.card.vip.login.network.VisitorLoginNetWork
import com.welsatra.card.vip.net.bean.RespBean
import com.welsatra.card.vip.net.bean.UserInfo
import com.welsatra.card.vip.util.SpUtils
import com.obmero.authcore.info.DomiSDKLoginResult
import com.obmero.authcore.info.LinkResult
import com.obmero.core.info.DomiSDKError
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

object LoginHelper {

    /**
     * Forwards to VisitorLoginNetWork.faceBookLogin. When the callback fires, and on which thread,
     * is decided by that call, not by this wrapper.
     */
    fun loginDomi(
        activity: Activity,
        callBack: (Boolean, DomiSDKLoginResult?, DomiSDKError?) -> Unit
    ) {
        VisitorLoginNetWork.faceBookLogin(activity) { success, result, error ->
            callBack.invoke(success, result, error)
        }
    }

    fun loginWithEmail(
        activity: Activity,
        email: String,
        password: String,
        authCode: String,
        callBack: (Boolean, DomiSDKLoginResult?, DomiSDKError?) -> Unit
    ) {
        VisitorLoginNetWork.emailLogin(
            activity,
            email,
            password,
            authCode
        ) { success, result, error ->
            callBack.invoke(success, result, error)
        }
    }

    /**
     * Works like loginDomi, but the result comes from VisitorLoginNetWork.linkFacebook and is
     * typed LinkResult.
     */
    fun loginLink(activity: Activity, callBack: (Boolean, LinkResult?, DomiSDKError?) -> Unit) {
        VisitorLoginNetWork.linkFacebook(
            activity
        ) { success, result, error ->
            callBack.invoke(success, result, error)
        }
    }

    fun loginWithLinkCode(activity: Activity,
                          email: String,
                          password: String,
                          authCode: String,callBack: (Boolean, LinkResult?, DomiSDKError?) -> Unit
    ) {
        VisitorLoginNetWork.linkEmail(activity,
            email,
            password,
            authCode
        ) { success, result, error ->
            callBack.invoke(success, result, error)
        }
    }

    /**
     * Forwards all four arguments to VisitorLoginNetWork.resetPassword and passes its String
     * result through as is.
     */
    fun loginWithStringCode(activity: Activity,
                            email: String,
                            password: String,
                            authCode: String,callBack: (Boolean, String?, DomiSDKError?) -> Unit
    ) {

        VisitorLoginNetWork.resetPassword(activity,email,password,authCode) { success, result, error ->
            callBack.invoke(success, result, error)
        }

    }

    fun loginDomiSilent(activity: Activity, callBack: (Boolean, DomiSDKLoginResult?, DomiSDKError?) -> Unit) {
        VisitorLoginNetWork.visitorLogin(activity) { success, result, error ->
            callBack.invoke(success, result, error)
        }
    }

    fun sendEmailCode(
        email: String,
        callBack: (Boolean, String?, DomiSDKError?) -> Unit
    ) {
        // The second callback value, named resetToken here, reaches the caller unchanged.
        VisitorLoginNetWork.getAuthCode(email) { success, resetToken, error ->
            callBack.invoke(success, resetToken, error)
        }
    }

    /**
     * Each call builds a new LiveData, so every returned instance runs its own request once it
     * gets an active observer. Calling this again starts a separate request rather than reusing a
     * previous result.
     */
    fun loginRequest(reqBean: LoginByUnionReqBean): LiveData<Result<RespBean<UserInfo>>> {
        return buildLiveData(Dispatchers.IO) { fetchLoginApiCoroutine(reqBean) }
    }

    /**
     * Has the same shape as loginRequest, but the block it runs is guestBindCoroutine.
     */
    fun unionLogin(reqBean: LoginByUnionReqBean): LiveData<Result<RespBean<UserInfo>>> {
        return buildLiveData(Dispatchers.IO) { guestBindCoroutine(reqBean) }
    }

    // Runs the block on the given context and exposes its result as LiveData
    private fun <T> buildLiveData(context: CoroutineContext, block: suspend () -> Result<T>): LiveData<Result<T>> {
        // The androidx liveData builder starts the block when the LiveData gains an active
        // observer and may cancel it if it stays inactive for a while. fireLiveDataCoroutine
        // receives the builder scope (this) together with the block.
        return liveData(context) { fireLiveDataCoroutine(this, block) }
    }

    fun putString(activity: Activity, key: String, value: String) {
        SpUtils.setString(activity, key, value)
    }

    fun putBoolean(activity: Activity, key: String, value: Boolean){
        SpUtils.setBoolean(activity, key, value)
    }

    /**
     * The third parameter is the default handed to SpUtils.getString2, and the return type is
     * whatever that method returns.
     */
    fun getString(activity: Activity, key: String, value: String) = SpUtils.getString2(activity, key, value)

    fun getBoolean(activity: Activity, key: String, defaultValue: Boolean): Boolean{
        return SpUtils.getBoolean(activity, key, defaultValue)
    }

    /**
     * The context argument is not used, because removal goes through BcBuyApplication.appContext.
     */
    fun removeKey(context: Activity, key: String){
        SpUtils.removeKey(BcBuyApplication.appContext, key)
    }
}
