package com.welsatra.card.vip.activity

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.welsatra.card.vip.R
import com.welsatra.card.vip.api.service.UserApi
import com.welsatra.card.vip.config.AppConfig
import com.welsatra.card.vip.coroutine.launchSafe
import com.welsatra.card.vip.login.views.NewLoginActivity
import com.welsatra.card.vip.manager.AppLinkManager
import com.welsatra.card.vip.manager.AttributionManager
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.net.ApiClient
import com.welsatra.card.vip.util.SpUtils
import com.welsatra.card.vip.widget.LoadingDialog
import com.ralradex.base.common.runtime.StringUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * The gateway of anxin:// links. With a logged-in user it refreshes the session (token and
 * achievements, [resolveAfaterAutoLogin]) and opens the link under the app's client scheme; a
 * failed refresh shows the error view, whose retry refreshes again. Without a user the link is
 * kept for after the login page.
 */
class AnxinGatewayActivity : AppCompatActivity() {

    private val mainScope: CoroutineScope = MainScope()
    private var loadingDialog: Dialog? = null
    var mApi: UserApi = ApiClient.getInstance().createService(UserApi::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_anxin_gateway)
        AttributionManager.getInstance().saveDeepLinkAttr(intent.dataString)
        findViewById<View>(R.id.btn_retry).setOnClickListener { autoLogin() }
        val user = UserManager.getInstance()
        if (!StringUtils2.isEmpty(user.token) && !StringUtils2.isEmpty(user.sessionToken)) {
            if (user.hasLoadedUser() && user.achievementInfo != null) {
                resolve()
            } else {
                autoLogin()
            }
        } else {
            SpUtils.setString(this, "pushUrl", intent.dataString)
            NewLoginActivity.toNewLoginActivityForPush(this)
            finish()
        }
    }

    private fun autoLogin() {
        findViewById<View>(R.id.layout_error).visibility = View.GONE
        mainScope.launchSafe {
            resolveAfaterAutoLogin(this@AnxinGatewayActivity)
        }.bindCallback(ShowErrorOnFailure(this))
    }

    /** Opens the link with the client scheme in place of its own, or the home page without one. */
    fun resolve() {
        val url = intent.data?.let { uri ->
            uri.scheme?.let { Regex(it).replaceFirst(uri.toString(), "client") }
        } ?: AppConfig.Router.HomeRoutes.buildHome(null)
        AppLinkManager.getInstance().jump(this, Uri.parse(url))
        finish()
    }

    fun showErrorView() {
        findViewById<View>(R.id.layout_error).visibility = View.VISIBLE
    }

    fun showLoadingDialog() {
        if (isFinishing || isDestroyed) {
            return
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.show()
    }

    fun closeLoadingDialog() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
    }
}
