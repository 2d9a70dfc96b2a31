/*
 * Routes shopping links from direct calls or parsed third_link deep links to an external app, a
 * WeChat mini program launched through WXLaunchMiniProgram, or the in-app BaseWebViewActivity.
 * Each jumpTo method first calls intercept, which can replace the whole request with a login link.
 * Otherwise genUrl sends the link to MarketApi.convertUrl on the main dispatcher and hands the
 * non-null GenResourceUrlResp to a platform-specific opener chain. Callers learn of failures only
 * through the optional genUrlCallback status codes; success is never reported through it. One
 * shared instance, built through InstanceHolder, owns the API proxy.
 */
package com.welsatra.card.vip.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.welsatra.card.vip.R
import com.welsatra.card.vip.activity.BaseWebViewActivity
import com.welsatra.card.vip.activity.BindTbDialogActivity
import com.welsatra.card.vip.constants.PlatformType
import com.welsatra.card.vip.coroutine.firstNonEmpty
import com.welsatra.card.vip.coroutine.launchSafe
import com.welsatra.card.vip.net.ApiClient
import com.welsatra.card.vip.net.ResponseCheckCallback
import com.welsatra.card.vip.net.api.MarketApi
import com.welsatra.card.vip.net.bean.GenResourceUrlReq
import com.welsatra.card.vip.net.bean.GenResourceUrlResp
import com.welsatra.card.vip.net.call.CallAwaiter
import com.welsatra.card.vip.net.call.Resp
import com.welsatra.card.vip.utils.DialogUtils
import com.welsatra.card.vip.utils.DialogUtils.OndialogListener
import com.welsatra.card.vip.utils.ResourceUtils
import com.ralradex.base.common.fragment.DelegateFragment
import com.ralradex.base.common.runtime.PackageUtils
import com.ralradex.base.common.runtime.LogUtils
import com.ralradex.base.common.runtime.StringUtils2
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import delegate.net.http.client.call.core.ApiFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

class ThirdAppLinkManager private constructor() {
    /**
     * Status codes passed to genUrlCallback. CODE_USER_CANCEL is sent when the TB bind screen
     * returns without a bound uid. INTERNAL_ERROR covers a null activity, a non-FragmentActivity
     * bind path and a conversion with no data. PARAMS_ERROR comes only from jump.
     */
    private val CODE_USER_CANCEL = 9999
    private val INTERNAL_ERROR = 10000
    private val PARAMS_ERROR = 40000

    /**
     * Created once, when the singleton is built, and used only by convertUrl.
     */
    private val mApi = ApiFactory.create(
        MarketApi::class.java,
        ApiClient.getInstance().defaultRetrofit(),
        ResponseCheckCallback::class.java
    )

    companion object {
        @JvmField
        val delayMs = 1000L

        // The holder object is initialised on first access to INSTANCE, so the private
        // constructor, and with it the proxy creation, runs once.
        @JvmStatic
        val instance: ThirdAppLinkManager
            get() = InstanceHolder.INSTANCE
    }

    object InstanceHolder {
        val INSTANCE = ThirdAppLinkManager()
    }

    /**
     * 跳转到拼多多
     * @param url 要跳转的链接
     * @param title 拼多多H5页面的标题
     */
    @JvmOverloads
    fun jumpToPdd(
        context: Context,
        url: String,
        promoPosition: String?,
        isActivityUrl: Boolean = true,
        back: String = "1",
        title: String = "",
        genUrlCallback: ((status: Int) -> Unit)? = null
    ) {
        // When intercept redirects, the method returns without calling genUrlCallback, so the
        // caller gets no status for this request.
        if (intercept(context, "pdd", url)) {
            return
        }

        // genUrl only launches a coroutine, so this method returns before the conversion finishes.
        // The trailing lambda runs on the main dispatcher and only when the response carries data.
        genUrl(
            context = context,
            url = url,
            promoPosition = promoPosition,
            isActivityUrl = isActivityUrl,
            platform = PlatformType.PDD,
            genUrlCallback = genUrlCallback
        ) {
            // The chain tries openPddApp first, then the mini program, then the web view. In audit
            // mode it goes straight to the web view.
            openMiniProgressOrPddAppOrWebView(context, it, back, title)
        }
    }

    /**
     * 跳转到京东
     * @param url 要跳转的链接
     * @param title 京东H5页面的标题
     */
    @JvmOverloads
    fun jumpToJd(
        context: Context,
        url: String,
        promoPosition: String?,
        isActivityUrl: Boolean = true,
        back: String = "1",
        title: String = "",
        genUrlCallback: ((status: Int) -> Unit)? = null
    ) {
        if (intercept(context, "jd", url)) {
            return
        }

        genUrl(
            context = context,
            url = url,
            promoPosition = promoPosition,
            isActivityUrl = isActivityUrl,
            platform = PlatformType.JD,
            genUrlCallback = genUrlCallback
        ) {
            // The JD order is the reverse of the PDD one: mini program first, then openJdApp, then
            // the web view.
            openMiniProgressOrJdAppOrWebView(context, it, back, title)
        }
    }

    /**
     * 跳转到BY，目前只打印日志
     */
    @JvmOverloads
    fun jumpToBY(context: Context, url: String, backUrl: String) {
        // Only logs the url. Nothing is opened, and jumpToBY has no genUrlCallback, so no status
        // is ever reported.
        LogUtils.sDebug("ThirdAppLinkManager", "url is :" + url)
    }

    /**
     * 跳转到淘宝
     */
    @JvmOverloads
    fun jumpToTb(activity: Activity?, url: String, isActivityUrl: Boolean = true, genUrlCallback: ((status: Int) -> Unit)? = null) {
        LogUtils.sDebug("ThirdAppLinkManager", "activity is $activity")

        // Binding and launching both need an Activity, so a null one ends the call at once with
        // INTERNAL_ERROR.
        if (activity == null) {
            genUrlCallback?.invoke(INTERNAL_ERROR)
            return
        }
        if (intercept(activity, "tb", url)) {
            return
        }

        // The bind screen is shown only when ensureUserInfo is true and there is no TB uid. If
        // ensureUserInfo is false, the call goes straight to conversion, the same as for a bound
        // user.
        if (UserManager.getInstance().ensureUserInfo() && !UserManager.getInstance().hasTbUid()) {
            val intent = Intent(activity, BindTbDialogActivity::class.java)
            if (activity is FragmentActivity) {
                // The result callback ignores requestCode and resultCode and checks the binding
                // state again. When the uid is now bound, the recursive jumpToTb runs intercept
                // again and then takes the genUrl branch. When it is not, the caller gets
                // CODE_USER_CANCEL.
                DelegateFragment.startActivityForResult(activity, intent) { requestCode, resultCode, data ->
                    if (UserManager.getInstance().ensureUserInfo() && UserManager.getInstance().hasTbUid()) {
                        LogUtils.sDebug("ThirdAppLinkManager", "xxxxxxxxxxxxxxxxxx")
                        jumpToTb(activity, url, isActivityUrl, genUrlCallback)
                        return@startActivityForResult
                    } else {
                        LogUtils.sDebug("ThirdAppLinkManager", "UserManager.getInstance().isInit " + UserManager.getInstance().ensureUserInfo())
                        LogUtils.sDebug("ThirdAppLinkManager", "UserManager.getInstance().isBindTB " + UserManager.getInstance().hasTbUid())
                        genUrlCallback?.invoke(CODE_USER_CANCEL)
                    }
                }
            } else {
                LogUtils.sDebug("ThirdAppLinkManager", "=================")
                // Without a FragmentActivity no result can be observed. The bind screen is still
                // started, but the caller is told INTERNAL_ERROR right away.
                activity.startActivity(intent)
                genUrlCallback?.invoke(INTERNAL_ERROR)
            }
        } else {
            LogUtils.sDebug("ThirdAppLinkManager", "--------------------")
            // TB sends a null promoPosition, and openTbApp uses only the converted url; any mini
            // program info in the response is ignored.
            genUrl(activity, url, null, isActivityUrl, PlatformType.TB, genUrlCallback) {
                openTbApp(activity, it.url)
            }
        }
    }

    /**
     * 对外暴露的一个方法，主要为了解析url， 告诉调用方是否成功解析了url
     */
    @JvmOverloads
    fun jump(activity: Activity, uri: Uri?, genUrlCallback: ((status: Int) -> Unit)? = null): Boolean {
        LogUtils.sInfo("dev_user", "ThirdAppLinkManager.jump called url == $uri")
        // A true return only means the request was handed to a platform method. Later failures
        // still arrive through genUrlCallback.
        if (uri == null) {
            genUrlCallback?.invoke(PARAMS_ERROR)
            return false
        }

        when (uri.host) {
            "third_link" -> {
                val platform = uri.getQueryParameter("platform")
                    ?: run {
                        genUrlCallback?.invoke(PARAMS_ERROR)
                        return false
                    }
                val url = uri.getQueryParameter("url")
                    ?: run {
                        genUrlCallback?.invoke(PARAMS_ERROR)
                        return false
                    }
                // An empty url is rejected here. An empty or unknown platform is not checked here
                // but falls out of the inner when, returns false and reports PARAMS_ERROR.
                if (url.isEmpty()) {
                    genUrlCallback?.invoke(PARAMS_ERROR)
                    return false
                }
                val back = uri.getQueryParameter("back")
                val title = uri.getQueryParameter("title")
                val backUrl = uri.getQueryParameter("backUrl")

                // Missing back and title become "1" and "" for pdd and jd. tb ignores both, and by
                // uses only backUrl.
                when (platform) {
                    "pdd" -> {
                        jumpToPdd(activity, url, "", back = back ?: "1", title = title ?: "", genUrlCallback = genUrlCallback)
                        return true
                    }
                    "jd" -> {
                        jumpToJd(activity, url, "", back = back ?: "1", title = title ?: "", genUrlCallback = genUrlCallback)
                        return true
                    }
                    "tb" -> {
                        jumpToTb(activity, url, genUrlCallback = genUrlCallback)
                        return true
                    }
                    "by" -> {
                        jumpToBY(activity, url, backUrl ?: "")
                        return true
                    }
                }
            }
        }

        genUrlCallback?.invoke(PARAMS_ERROR)
        return false
    }

    /**
     * 拦截器
     * @return true 被拦截  false 不会被拦截
     */
    private fun intercept(context: Context, platform: String, url: String): Boolean {
        if (UserManager.getInstance().userInfo.groupId == "20") {
            val loginUrl = "client://login?bind=1&back=1&currenturl=" +
                Uri.encode("client://third_link?platform=" + Uri.encode(platform) + "&url=" + Uri.encode(url))
            LogUtils.sDebug("ThirdAppLinkManager", "intercept========== url is $loginUrl")
            AppLinkManager.getInstance().jump(context, loginUrl)
            return true
        } else {
            LogUtils.sDebug("ThirdAppLinkManager", "intercept------------")
        }
        return false
    }

    /**
     * 打开京东H5
     */
    fun openJdWebView(context: Context, url: String, back: String = "1", title: String = "") {
        BaseWebViewActivity.toBaseWebViewActivity(url, title, back, context)
    }

    /**
     * 打开拼多多H5
     */
    private fun openPddWebView(context: Context, url: String, back: String = "1", title: String = "") {
        // Only a url starting with the app scheme prefix is rewritten, so the web view receives an
        // https address. Any other url is loaded unchanged.
        BaseWebViewActivity.toBaseWebViewActivity(
            if (url.startsWith("pinduoduo://com.xunmeng.pinduoduo/")) {
                url.replace(
                    "pinduoduo://com.xunmeng.pinduoduo/",
                    "https://mobile.yangkeduo.com/"
                )
            } else {
                url
            },
            title,
            back,
            context
        )
    }

    /**
     * 打开拼多多APP、微信小程序或拼多多H5
     */
    @JvmOverloads
    fun openPddAppOrMiniProgressOrWebView(context: Context, data: GenResourceUrlResp?, back: String = "1", title: String = "") {
        // In audit mode both the app and the mini program are skipped. The web view then opens,
        // unless data is null, in which case nothing happens and nothing is reported.
        if (!OnlineParamsManager.getInstance().isAuditMode) { // 非审核模式
            if (openPddApp(context, data?.url)) {
                return
            }
            if (openMiniProgress(context, data)) {
                return
            }
        }

        if (data == null) return
        // webViewUrl and url are chosen between through firstNonEmpty before the PDD scheme
        // rewrite.
        val url = data.webViewUrl.firstNonEmpty(data.url)
        openPddWebView(context, url, back, title)
    }

    fun openMiniProgressOrPddAppOrWebView(context: Context, data: GenResourceUrlResp?, back: String = "1", title: String = "") {
        // Same body and order as openPddAppOrMiniProgressOrWebView: app, then mini program, then
        // web view.
        if (!OnlineParamsManager.getInstance().isAuditMode) { // 非审核模式
            if (openPddApp(context, data?.url)) {
                return
            }
            if (openMiniProgress(context, data)) {
                return
            }
        }

        if (data == null) return
        val url = data.webViewUrl.firstNonEmpty(data.url)
        openPddWebView(context, url, back, title)
    }

    /**
     * 打开京东APP、微信小程序或京东H5
     */
    @JvmOverloads
    fun openJdAppOrMiniProgressOrWebView(context: Context, data: GenResourceUrlResp?, back: String = "1", title: String = "") {
        // App first, then mini program. openMiniProgressOrJdAppOrWebView, which the jumpToJd path
        // uses, tries them the other way round.
        if (!OnlineParamsManager.getInstance().isAuditMode) { // 非审核模式
            if (openJdApp(context, data?.url)) {
                return
            }
            if (openMiniProgress(context, data)) {
                return
            }
        }

        if (data == null) return
        val url = data.webViewUrl.firstNonEmpty(data.url)
        openJdWebView(context, url, back, title)
    }

    fun openMiniProgressOrJdAppOrWebView(context: Context, data: GenResourceUrlResp?, back: String = "1", title: String = "") {
        // openMiniProgress is given the nullable data directly and returns false for null, so a
        // null response ends at the data check below.
        if (!OnlineParamsManager.getInstance().isAuditMode) { // 非审核模式
            if (openMiniProgress(context, data)) {
                return
            }
            if (openJdApp(context, data?.url)) {
                return
            }
        }

        if (data == null) return
        val url = data.webViewUrl.firstNonEmpty(data.url)
        openJdWebView(context, url, back, title)
    }

    fun openTbApp(activity: Activity?, url: String?) {
        if (activity == null || url.isNullOrEmpty()) {
            return
        }
        // The Taobao app opens the link under its own scheme; without the app it opens as a web page.
        if (!openApp(activity, "com.taobao.taobao", url.replaceFirst("https://", "taobao://"))) {
            // The fallback loads the original, unrewritten url.
            BaseWebViewActivity.toBaseWebViewActivity(activity, url)
        }
    }

    /**
     * Opens the link in the app of the package when that app is installed.
     */
    private fun openApp(context: Context, packageName: String, url: String): Boolean {
        // Returns false only when the package is missing. Once startActivity has been called, it
        // returns true.
        if (!PackageUtils.isAppInstalled(context, packageName)) {
            return false
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(packageName)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        return true
    }

    /**
     * 有小程序信息且已安装微信时返回true
     */
    private fun openMiniProgress(context: Context?, resp: GenResourceUrlResp?): Boolean {
        // Without a non-empty userName there is nothing to launch. wxAppInfo.path is passed as is
        // and may be null.
        if (resp == null || resp.wxAppInfo == null || StringUtils2.isEmpty(resp.wxAppInfo.userName)) {
            return false
        }
        if (!PackageUtils.isAppInstalled(context, "com.tencent.mm")) {
            return false
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = resp.wxAppInfo.userName
        req.path = resp.wxAppInfo.path
        // The WeChat API is created with a null appId for each launch, and the result of sendReq
        // is not checked, so true only means the request was sent.
        WXAPIFactory.createWXAPI(context, null, false).sendReq(req)
        return true
    }

    /**
     * true: 被拦截   false 没被拦截
     */
    fun openPddApp(context: Context, url: String?): Boolean {
        // False for a null or empty url, or when the package is not installed.
        return !url.isNullOrEmpty() && openApp(context, "com.xunmeng.pinduoduo", url)
    }

    private fun openPddAppOrWebView(context: Context, url: String?) {
        if (!openPddApp(context, url) && url != null) {
            BaseWebViewActivity.toBaseWebViewActivity(context, url)
        }
    }

    private fun openJdApp(context: Context?, url: String?): Boolean {
        // This guard makes the !! on the next call unable to throw.
        if (!checkNotNull(context, url)) {
            return false
        }
        return openApp(context!!, "com.jingdong.app.mall", url!!)
    }

    /**
     * 未安装京东APP时打开H5
     */
    private fun openJdAppOrWebView(context: Context?, url: String?) {
        if (!checkNotNull(context!!, url!!)) {
            return
        }
        if (!PackageUtils.isAppInstalled(context, "com.jingdong.app.mall")) {
            BaseWebViewActivity.toBaseWebViewActivity(context, url)
        }
    }

    /**
     * 判断多个参数是否有空
     */
    private fun checkNotNull(vararg params: Any?): Boolean {
        if (params == null) {
            return false
        }
        // Returns false at the first null argument. An empty argument list returns true.
        for (param in params) {
            if (param == null) {
                return false
            }
        }
        return true
    }

    fun getJumpThirdAppDialog(context: Context, layoutId: Int, type: String): DialogUtils {
        // An unknown type leaves the layout's default texts and icon but still starts the
        // animation. The casts need a layout that has these ids with these view types.
        return DialogUtils.getInstance().productDialog(context, layoutId, object : OndialogListener {
            override fun onBindView(rootView: View) {
                setFrameAnim(rootView.findViewById<View>(R.id.center_parallelogram) as ImageView)
                if ("tb" == type) {
                    (rootView.findViewById<View>(R.id.tv_jump_app) as TextView).text = context.resources.getString(R.string.text_jump_tb)
                    (rootView.findViewById<View>(R.id.tv_text_color_black) as TextView).text = context.resources.getString(R.string.text_jump_tb_pay)
                    (rootView.findViewById<View>(R.id.im_third_app) as ImageView).setImageResource(R.mipmap.iconsearch_taobao)
                    (rootView.findViewById<View>(R.id.tv_text_color_red) as TextView).text = context.resources.getString(R.string.text_get_order)
                } else if ("jd" == type) {
                    (rootView.findViewById<View>(R.id.tv_jump_app) as TextView).text = context.resources.getString(R.string.text_jump_jd)
                    (rootView.findViewById<View>(R.id.tv_text_color_black) as TextView).text = context.resources.getString(R.string.text_jump_jd_pay)
                    (rootView.findViewById<View>(R.id.im_third_app) as ImageView).setImageResource(R.mipmap.iconsearch_jd)
                    (rootView.findViewById<View>(R.id.tv_text_color_red) as TextView).text = context.resources.getString(R.string.text_get_order)
                } else if ("pdd" == type) {
                    (rootView.findViewById<View>(R.id.tv_jump_app) as TextView).text = context.resources.getString(R.string.text_jump_pdd)
                    (rootView.findViewById<View>(R.id.tv_text_color_black) as TextView).text = context.resources.getString(R.string.text_jump_pdd_pay)
                    (rootView.findViewById<View>(R.id.im_third_app) as ImageView).setImageResource(R.mipmap.iconsearch_pdd)
                    (rootView.findViewById<View>(R.id.tv_text_color_red) as TextView).text = context.resources.getString(R.string.text_get_order)
                }
            }
        })
    }

    suspend fun convertUrl(
        url: String,
        promoPosition: String?,
        platform: PlatformType,
        isActivityUrl: Boolean
    ): Resp<GenResourceUrlResp> {

        val req = GenResourceUrlReq()

        // Only the trimmed url, promoPosition and the platform name are sent; isActivityUrl is not
        // copied into the request.
        req.url = url.trim()
        req.promoPosition = promoPosition
        req.platform = platform.getName()
        val call = mApi.convertUrl(req)
        // Suspends until the call completes; the Resp may carry null data, which genUrl treats as
        // failure.
        return CallAwaiter.awaitResp(call)
    }

    /**
     * 生成链接
     * isActivityUrl: 是否自媒体链接
     * lastAction: 生成链接成功后的回调
     */
    private fun genUrl(
        context: Context,
        url: String,
        promoPosition: String?,
        isActivityUrl: Boolean,
        platform: PlatformType,
        genUrlCallback: ((status: Int) -> Unit)? = null,
        lastAction: (result: GenResourceUrlResp) -> Unit) {

        // GlobalScope ties the coroutine to no screen, so lastAction can still start an activity
        // after the caller has gone. The Main dispatcher keeps startActivity and dialog calls on
        // the UI thread.
        GlobalScope.launchSafe(Dispatchers.Main) {
            val resp: Resp<GenResourceUrlResp> = convertUrl(url, promoPosition, platform, isActivityUrl)
            val data = resp.data
            // A null body is the only failure check here; the success path never calls
            // genUrlCallback.
            if (data == null) {
                genUrlCallback?.invoke(INTERNAL_ERROR)
                return@launchSafe
            }
            lastAction.invoke(data)
        }
    }

    private fun setFrameAnim(imProgress: ImageView) {
        // The frame animation is set to loop and starts as soon as it becomes the background, that
        // is, when the dialog view is bound.
        val animationDrawable = ResourceUtils.getResources2().getDrawable(R.drawable.frame_anim) as AnimationDrawable
        animationDrawable.isOneShot = false
        imProgress.background = animationDrawable
        // 开始动画
        animationDrawable.start()
    }
}
