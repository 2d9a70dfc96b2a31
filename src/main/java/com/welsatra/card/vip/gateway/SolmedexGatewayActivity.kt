/*
 * Sends a deep link that was opened from outside the app to an in-app screen, but only once a user
 * session exists. onCreate saves the link's attribution. With a stored token and session token it
 * refreshes the session; otherwise it stores the link under "pushUrl" and opens the login screen.
 * resolve runs up to three jumps in order: the "preUrl" query parameter, the link itself rewritten
 * to the "client" scheme, and then an optional "backUrl". Each jump stores its request code in
 * jumpCode. onPause moves that code into pauseCode, and onResume or onActivityResult uses it to
 * start the next step.
 */
package com.welsatra.card.vip.gateway

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.welsatra.card.vip.R
import com.welsatra.card.vip.coroutine.awaitAchievement
import com.welsatra.card.vip.coroutine.launchSafe
import com.welsatra.card.vip.config.AppConfig
import com.welsatra.card.vip.login.views.NewLoginActivity
import com.welsatra.card.vip.manager.AppLinkManager
import com.welsatra.card.vip.manager.AttributionManager
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.net.ApiClient
import com.welsatra.card.vip.api.service.UserApi
import com.welsatra.card.vip.net.bean.LoginAttrReqBean
import com.welsatra.card.vip.net.call.CallAwaiter
import com.welsatra.card.vip.util.SpUtils
import com.welsatra.card.vip.widget.LoadingDialog
import com.ralradex.base.common.runtime.LogUtils
import com.ralradex.base.common.runtime.StringUtils2
import com.ralradex.base.common.runtime.ThreadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel

class SolmedexGatewayActivity : AppCompatActivity() {

    /**
     * Cancelled in onDestroy, so a session refresh still running stops with the activity.
     */
    private val mainScope: CoroutineScope = MainScope()

    var mApi: UserApi = ApiClient.getInstance().createService(UserApi::class.java)

    private var loadingDialog: Dialog?=null

    /**
     * -1 means no step is pending. jumpCode is set just before a jump, and onPause copies it here
     * so onResume knows which step to continue.
     */
    private var pauseCode = -1
    private var jumpCode = -1

    /**
     * Returns null when the intent has no data URI or its backUrl parameter is empty by
     * StringUtils2.isEmpty.
     */
    private fun getBackUrl(): String? {
        val data = intent.data
        return data?.let { uri ->
            val backUrl = uri.getQueryParameter("backUrl")
            if (StringUtils2.isEmpty(backUrl)) {
                null
            } else {
                backUrl
            }
        }
    }

    /**
     * When a preUrl screen was opened, the main jump waits until REQ_CODE_PRE_URL comes back
     * through onResume or onActivityResult.
     */
    internal fun resolve() {
        if (resolvePreAction()) {
            // 已拉起预准备界面，主流程在其返回后继续
        } else {
            resolveMainAction()
        }
    }

    /**
     * A user who is already loaded and has achievement info is resolved at once. Otherwise the
     * token refresh and the achievement load run in parallel, and the dialog stays up until both
     * finish.
     */
    private fun resolveAfaterAutoLogin () {
        if (UserManager.getInstance().hasLoadedUser() && UserManager.getInstance().achievementInfo != null) {
            resolve()
        } else {
            mainScope.launchSafe {
                // 显示loading
                showLoadingDialog()
                val userInfoDeferred = async {
                    CallAwaiter.awaitResp(mApi.refreshToken(LoginAttrReqBean()))
                }
                val userAchievementDeferred = async {
                    UserManager.getInstance().awaitAchievement()
                }
                val loginResp = userInfoDeferred.await()
                // Its result is ignored. It is awaited only so that achievement data is ready
                // before resolve runs.
                userAchievementDeferred.await()
                closeLoadingDialog()
                if (loginResp.hasData()) {
                    UserManager.getInstance().setUserInfo2(loginResp.data)
                    resolve()
                } else {
                    startLoginForPush()
                }
            }.bindCallback {
                //请求失败，隐藏loading
                closeLoadingDialog()
                startLoginForPush()
            }
        }
    }

    private fun startLoginForPush() {
        // Stores the whole link so the login flow can reopen it after signing in.
        if (isFinishing || isDestroyed) return
        SpUtils.setString(this, "pushUrl", intent.dataString)
        NewLoginActivity.toNewLoginActivityForPush(this)
    }

    companion object {
        /**
         * These values double as jumpCode and pauseCode markers.
         */
        private const val REQ_CODE_BACK_URL = 1638
        private const val REQ_CODE_LOGIN = 819
        private const val REQ_CODE_PRE_URL = 1092
    }

    private fun resolveBackAction(): Boolean {
        // Returns false when there is no backUrl; otherwise returns the result of the jump.
        val backUrl = getBackUrl() ?: return false
        val uri = Uri.parse(backUrl)
        LogUtils.d(SolmedexGatewayActivity::class.java.simpleName, "resolveBackAction\nurl: %s\n".format(backUrl))
        return AppLinkManager.getInstance().jump(
                this@SolmedexGatewayActivity,
                toggleUriToInternal(uri))
    }

    private fun resolveMainAction (){
        // 获取当前登录后拉起的界面
        val data = intent.data
        var uri: Uri? = null
        data?.let {
            val scheme = data.scheme
            if (scheme != null) {
                uri = Uri.parse(data.toString().replaceFirst(scheme.toRegex(), "client"))
            }
        }
        // With no intent data, the user is sent to the home route.
        val targetUrl = uri ?: Uri.parse(AppConfig.Router.HomeRoutes.buildHome(null))

        LogUtils.d(SolmedexGatewayActivity::class.java.simpleName, "resolveMainAction\nurl: %s\n".format(targetUrl.toString()))

        // Set before the jump so the pause it causes turns into a backUrl step on the next resume.
        jumpCode = REQ_CODE_BACK_URL
        AppLinkManager.getInstance().jump(
                this@SolmedexGatewayActivity, targetUrl)


        val backUrl = getBackUrl()
        // The activity stays open when a backUrl exists so it can open that URL after the user
        // returns.
        if (backUrl == null) {
            this.finish()
        }
    }

    private fun resolvePreAction(): Boolean {
        // 跳转预准备界面
        // 返回true表示拉起新的界面
        // 返回false表示没有拉起新的界面，处理返回参数，并继续主流程
        val data = intent.data
        return data?.let {
            val preUrl = data.getQueryParameter("preUrl")
            if (StringUtils2.isEmpty(preUrl)) {
                return false
            }
            LogUtils.d(SolmedexGatewayActivity::class.java.simpleName, "resolvePreAction\nurl: %s\n".format(preUrl))
            // Reset to -1 when the jump fails. In that case resolve runs the main action directly,
            // and a stale code would otherwise repeat it on resume.
            jumpCode = REQ_CODE_PRE_URL
            AppLinkManager.getInstance().jump(
                    this@SolmedexGatewayActivity, toggleUriToInternal(Uri.parse(preUrl))).apply {
                if (!this){
                    jumpCode = -1
                }
            }
        }?: false
    }

    // 如果是外链 处理成app内部链接
    private fun toggleUriToInternal(externalUri: Uri?): Uri? {
        if (externalUri == null) return null

        externalUri.scheme?.let {
            val replaceFirst = externalUri.toString().replaceFirst(it.toRegex(), "client")

            return Uri.parse(replaceFirst)
        } ?: let {
            return externalUri
        }
    }

    // 关闭LoadingDialog
    fun closeLoadingDialog() {
        // Skips only when the activity is both destroyed and finishing. The reference is cleared
        // so showLoadingDialog builds a new dialog.
        if (isDestroyed && isFinishing)
            return
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    override fun finish() {
        super.finish()
        // Logs the current call stack at debug level to show which path closed the gateway.
        LogUtils.d(SolmedexGatewayActivity::class.java.simpleName, Log.getStackTraceString(Throwable()))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d(SolmedexGatewayActivity::class.java.simpleName, "requestCode is $requestCode")
        //这里将登陆结果返回的逻辑实现
        when (requestCode) {
            // Request codes map to the same steps as in onResume, and any unknown code is handled
            // like REQ_CODE_BACK_URL.
            REQ_CODE_PRE_URL -> {
                this@SolmedexGatewayActivity.resolveMainAction()
            }
            REQ_CODE_LOGIN -> {
                resolve()
            }
            REQ_CODE_BACK_URL -> {
                resolveBackAction()
                finish()
            }
            else ->{
                resolveBackAction()
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar colour is set before super.onCreate and the layout are applied.
        window.statusBarColor = Color.WHITE
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_solmedex_gateway)
        // Attribution is saved before the login check, so it is recorded even when the user still
        // has to sign in.
        AttributionManager.getInstance().saveDeepLinkAttr(intent.dataString)
        if (!StringUtils2.isEmpty(UserManager.getInstance().getToken()) &&
                !StringUtils2.isEmpty(UserManager.getInstance().getSessionToken())) {
            //自动登录
            resolveAfaterAutoLogin()
        } else {
            // 拉起登录逻辑
            SpUtils.setString(this, "pushUrl", intent.dataString)
            NewLoginActivity.toNewLoginActivityForPush(this)
        }
    }

    override fun onDestroy() {
        LogUtils.d(SolmedexGatewayActivity::class.java.simpleName, "SolmedexGatewayActivity destroy")
        // The dialog is dismissed before the window is torn down, and the scope is cancelled last.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
        mainScope.cancel()
    }

    override fun onPause() {
        super.onPause()
        // Moving the code and clearing jumpCode means each jump triggers at most one follow-up
        // step.
        pauseCode = jumpCode
        jumpCode = -1
        LogUtils.i(SolmedexGatewayActivity::class.java.simpleName, "onPause pauseCode $pauseCode")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.i(SolmedexGatewayActivity::class.java.simpleName, "onResume pauseCode $pauseCode")
        // -1 and unknown codes do nothing. pauseCode is cleared afterwards so a later resume with
        // no new jump does not repeat a step.
        when (pauseCode) {
            REQ_CODE_LOGIN -> {
                resolve()
            }
            REQ_CODE_PRE_URL -> {
                this@SolmedexGatewayActivity.resolveMainAction()
            }
            REQ_CODE_BACK_URL -> {
                resolveBackAction()
            }
        }
        pauseCode = -1
    }

    fun showLoadingDialog() {
        // Posted to the main thread so it can be called from any thread. An existing dialog is
        // reused rather than created again.
        ThreadUtils.runOnMainThread {
            if (isDestroyed && isFinishing){
                return@runOnMainThread
            }
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this)
            }
            loadingDialog?.show()
        }
    }

}
