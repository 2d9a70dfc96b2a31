/*
 * Routes an incoming deep link once the user is signed in. On creation it records the link for
 * attribution, then either sends a user lacking either token to the push login screen with the
 * link saved under "pushUrl", or continues through auto-login into resolve. resolve opens an
 * optional preUrl first, then the main link rewritten to the "client" scheme, and finally an
 * optional backUrl. jumpCode marks the step just launched; onPause moves it to pauseCode, and
 * onResume or onActivityResult use that code to run the next step.
 */
package com.welsatra.card.vip.gateway

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.welsatra.card.vip.R
import com.welsatra.card.vip.config.AppConfig
import com.welsatra.card.vip.coroutine.launchSafe
import com.welsatra.card.vip.login.views.NewLoginActivity
import com.welsatra.card.vip.manager.AppLinkManager
import com.welsatra.card.vip.manager.AttributionManager
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.net.ApiClient
import com.welsatra.card.vip.api.service.UserApi
import com.welsatra.card.vip.util.SpUtils
import com.welsatra.card.vip.widget.LoadingDialog
import com.ralradex.base.common.runtime.LogUtils
import com.ralradex.base.common.runtime.StringUtils2
import com.ralradex.base.common.runtime.ThreadUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class GatewayActivity : AppCompatActivity() {

    private var loadingDialog: Dialog? = null
    /**
     * Request code of the jump just launched, or -1 when none; it is set before a jump so that
     * onPause can capture it.
     */
    private var jumpCode = -1
    /**
     * Copy of jumpCode taken in onPause, which onResume reads and then resets to -1.
     */
    private var pauseCode = -1
    /**
     * Scope that runs the auto-login coroutine; it is cancelled in onDestroy.
     */
    private val mainScope: CoroutineScope = MainScope()
    var mApi: UserApi = ApiClient.getInstance()
        .createService(UserApi::class.java)
    override fun onCreate(savedInstanceState: Bundle?) {
        window.statusBarColor = Color.WHITE
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_solmedex_gateway)
        AttributionManager.getInstance().saveDeepLinkAttr(intent.dataString)
        // Login is skipped only when both the token and the session token are non-empty.
        if (!StringUtils2.isEmpty(UserManager.getInstance().token) && !StringUtils2.isEmpty(
                UserManager.getInstance().sessionToken
            )
        ) {
            resolveAfaterAutoLogin()
        } else {
            SpUtils.setString(this,"pushUrl",intent.dataString)
            NewLoginActivity.toNewLoginActivityForPush(this)
        }
    }

    private fun resolveAfaterAutoLogin() {
        // With the user and achievement info already loaded, routing starts at once; otherwise
        // AutoLoginCoroutine runs in mainScope with CloseLoadingOnError bound as its callback.
        if (UserManager.getInstance().hasLoadedUser() && null != UserManager.getInstance()
                .achievementInfo
        ) {
            resolve()
            return
        }
        mainScope.launchSafe(
            block =
            AutoLoginCoroutine(this)
        ).bindCallback(CloseLoadingOnError(this))
    }

    internal fun startLoginForPush() {
        // Does nothing once the activity is finishing or destroyed; otherwise repeats the login
        // redirect from onCreate.
        if (isFinishing || isDestroyed) return
        SpUtils.setString(this, "pushUrl", intent.dataString)
        NewLoginActivity.toNewLoginActivityForPush(this)
    }

    fun resolve() {
        // A successful preUrl jump ends here; the main link then opens under REQ_CODE_PRE_URL from
        // onResume or onActivityResult.
        if (resolvePreAction()) {
            return
        }
        resolveMainAction()
    }

    private fun resolvePreAction(): Boolean {
        intent.data?.let { data ->
            val preUrl = data.getQueryParameter("preUrl")
            if (StringUtils2.isEmpty(preUrl)) {
                return false
            }
            LogUtils.d(
                GatewayActivity::class.java.simpleName,
                "resolvePreAction\nurl: %s\n".format(preUrl)
            )
            // Set before the jump so that the pause it causes is tagged; reset on failure so that
            // no stale code is replayed.
            jumpCode = REQ_CODE_PRE_URL
            val result = AppLinkManager.getInstance().jump(
                this,
                Uri.parse(preUrl).toggleUriToInternal()
            )
            if (!result) {
                jumpCode = -1
            }
            return result
        }
        return false
    }

    private fun resolveBackAction(): Boolean {
        // Returns false without jumping when the link has no non-empty backUrl.
        val backUrl = getBackUrl() ?: return false
        val data = backUrl.toUri()
        LogUtils.d(
            GatewayActivity::class.java.simpleName,
            "resolveBackAction\nurl: %s\n".format(backUrl)
        )
        return AppLinkManager.getInstance().jump(this, data.toggleUriToInternal())
    }

    private fun resolveMainAction() {
        val url = intent.data
            ?.let { uri ->
                uri.scheme?.let { Regex(it).replaceFirst(uri.toString(), "client") }
            }
            ?: AppConfig.Router.HomeRoutes.buildHome(null)
        val data = url.toUri()

        LogUtils.d(
            GatewayActivity::class.java.simpleName,
            "resolveMainAction\nurl: %s\n".format(url)
        )

        // Tags the main jump so that returning to this screen triggers resolveBackAction.
        jumpCode = REQ_CODE_BACK_URL
        AppLinkManager.getInstance().jump(this, data)
        // With a backUrl the activity stays alive to open it after the main screen returns;
        // without one it closes now.
        if (getBackUrl() == null) {
            finish()
        }
    }

    /**
     * Null for a missing or empty backUrl query parameter.
     */
    private fun getBackUrl(): String? =
        intent.data?.let { data ->
            data.getQueryParameter("backUrl").let {
                if (StringUtils2.isEmpty(it)) {
                    return@let null
                }
                it
            }
        }

    // Swaps the external scheme for the internal "client" scheme.
    private fun Uri?.toggleUriToInternal(): Uri? =
        this?.let { uri ->
            uri.scheme?.let { Regex(it).replaceFirst(uri.toString(), "client").toUri() } ?: this
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        LogUtils.d(
            GatewayActivity::class.java.simpleName,
            "requestCode is $requestCode"
        )

        // Mirrors the dispatch in onResume; for REQ_CODE_BACK_URL and any unknown code it opens
        // the backUrl, if there is one, and then closes.
        when (requestCode) {
            REQ_CODE_LOGIN -> {
                resolve()
            }

            REQ_CODE_PRE_URL -> {
                resolveMainAction()
            }

            REQ_CODE_BACK_URL -> {
                resolveBackAction()
                finish()
            }

            else -> {
                resolveBackAction()
                finish()
            }
        }
    }

    override fun onDestroy() {
        LogUtils.d(
            GatewayActivity::class.java.simpleName,
            "SolmedexGatewayActivity destroy"
        )
        // Dismissed here so that the dialog does not outlive the activity window.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
        // Cancelling the scope stops any pending auto-login work for this activity.
        mainScope.cancel()
    }

    override fun finish() {
        super.finish()
        LogUtils.d(
            GatewayActivity::class.java.simpleName,
            Log.getStackTraceString(Throwable())
        )
    }

    override fun onPause() {
        super.onPause()

        // Remember which jump was in progress so onResume can continue the flow.
        pauseCode = jumpCode
        // Cleared so that a later pause without a new jump does not replay this step.
        jumpCode = -1
        LogUtils.i(
            GatewayActivity::class.java.simpleName,
            "onPause pauseCode $pauseCode"
        )
    }

    override fun onResume() {
        super.onResume()

        LogUtils.i(GatewayActivity::class.java.simpleName, "onResume pauseCode $pauseCode")
        // Only a code set by a jump before the last pause leads to an action; after a plain pause
        // the code is -1 and nothing happens.
        when (pauseCode) {
            REQ_CODE_LOGIN -> {
                resolve()
            }

            REQ_CODE_PRE_URL -> {
                resolveMainAction()
            }

            REQ_CODE_BACK_URL -> {
                resolveBackAction()
            }

            else -> {}
        }
        // Reset so that each recorded step runs at most once on resume.
        pauseCode = -1
    }

    fun closeLoadingDialog() {
        // Returns early only when the activity is both destroyed and finishing.
        if (isDestroyed && isFinishing) {
            return
        }

        // A dialog that exists but is not showing is kept for reuse.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    fun showLoadingDialog() {
        // Posted to the main thread so that callers on any thread can use it; a single
        // LoadingDialog is created lazily and reused.
        ThreadUtils.runOnMainThread {
            if (isDestroyed && isFinishing) {
                return@runOnMainThread
            }

            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this)
            }
            loadingDialog?.show()
        }
    }

    companion object {
        /**
         * Request codes stored in jumpCode and pauseCode to tell the routing steps apart.
         */
        private const val REQ_CODE_LOGIN = 0x0333
        private const val REQ_CODE_PRE_URL = 0x0444
        private const val REQ_CODE_BACK_URL = 0x0666
    }
}
