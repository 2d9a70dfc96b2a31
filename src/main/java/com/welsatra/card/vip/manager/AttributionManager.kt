/*
 * Records where an install or launch came from, such as a deep link or a marked text left on the
 * clipboard, and reads those records back as Attr objects. Each accepted link string is stored in
 * its own SharedPreferences file under a millisecond-timestamp key, and reads return the entries
 * sorted by key, oldest first. After every save, the channel of the oldest entry is copied into
 * HeaderInfo. Once init has registered the lifecycle callbacks, each activity creation checks the
 * clipboard until the first non-empty text has been handled.
 */
package com.welsatra.card.vip.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.welsatra.card.vip.BcBuyApplication
import com.welsatra.card.vip.net.bean.HeaderInfo
import com.welsatra.card.vip.util.SpUtils
import com.welsatra.card.vip.utils.ClipboardUtils
import com.ralradex.analytics.events.PageEvents.AppEvents
import com.ralradex.base.common.runtime.LogUtils
import com.ralradex.base.common.runtime.StringUtils2

class AttributionManager private constructor() {
    companion object {
        /**
         * Resolves to the holder's single instance, which is created when InstanceHolder is first
         * loaded.
         */
        private val instance = InstanceHolder.getInstance()
        fun getInstance(): AttributionManager {
            return instance
        }
    }

    private object InstanceHolder {
        private val instance = AttributionManager()
        fun getInstance(): AttributionManager {
            return instance
        }
    }

    /**
     * Kept in memory only, so the clipboard check runs again after the process restarts.
     */
    private var hasCheckedClipboardInstallAttr = false
    private val SF_DEEP_LINK_FILE = "deep_link_attr"
    private val SF_CLIPBOARD_FILE = "clipboard_attr"
    /**
     * Built once on first access from the local channel settings; the install time comes from the
     * app's last update time.
     */
    val pkgAttr: Attr by lazy {
        Attr(
            LocalConfigManager.getChannel(),
            LocalConfigManager.getChannelPriority().toString(),
            AppEvents.LaunchSource.PACKAGE.type,
            AppUtils.getLastUpdateTime(BcBuyApplication.getAppContext()).toString(), null,
            null,
            null, null, LocalConfigManager.getPromoType(), null, null)
    }


    fun init(application: Application) {
        // Only onActivityCreated does work; the other callbacks are left empty.
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                checkClipboardInstallAttr(activity)
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }


    /**
     * Keys are timestamp strings of equal length, so sorting them as text also sorts them by time,
     * oldest first; non-String values are dropped.
     */
    private fun getSchemeAttr(sfFile: String): List<String>? {
        val sf = BcBuyApplication.getInstance().getSharedPreferences(sfFile, Context.MODE_PRIVATE)
        val tMap = sf?.all
        // 获取按键排序后的字符串值列表
        val list = tMap?.entries
            ?.asSequence()  // 转为序列（延迟处理）
            ?.sortedBy { it.key }  // 按键排序
            ?.map { it.value }  // 提取值
            ?.filterIsInstance<String>()  // 过滤非String值
            ?.toList()  // 转为List
        LogUtils.d(" list $list")
        return list
    }

    fun getClipboardAttr(): List<Attr?>? {
        // Entries that fail to resolve stay in the list as nulls, so indexes still match the
        // stored order.
        return getSchemeAttr(SF_CLIPBOARD_FILE)?.map {
            LogUtils.d("getClipboardAttr", "it is $it")
            val attr = resolveSchemeAttr(it)
            attr?.appFrom = AppEvents.LaunchSource.CLIPBOARD.type
            attr
        }
    }

    fun getDeepLinkAttr(): List<Attr?>? {
        return getSchemeAttr(SF_DEEP_LINK_FILE)?.map {
            val attr = resolveSchemeAttr(it)
            attr?.appFrom = AppEvents.LaunchSource.SCHEME.type
            attr
        }
    }

    private fun saveSchemeAttr(attr: String?, sfFile: String) {
        LogUtils.d("saveSchemeAttr", "attr is $attr, sfFile is $sfFile")
        // Links without a non-empty app_ch query parameter are never stored.
        if (attr == null || attr.isEmpty()) {
            return
        }
        val schemeUri = Uri.parse(attr)
        val channel = schemeUri.getQueryParameter("app_ch")
        if (StringUtils2.isEmpty(channel)) {
            return
        }
        val finalAttr = attr + "&install_time=" + AppUtils.getLastUpdateTime(BcBuyApplication.getAppContext())
        LogUtils.d("saveSchemeAttr", "finalAttr is $finalAttr")
        SpUtils.setStringInNamedPrefs(sfFile, System.currentTimeMillis().toString(), finalAttr)
    }

    fun saveDeepLinkAttr(attr: String?) {
        saveSchemeAttr(attr, SF_DEEP_LINK_FILE)
        // This reads back all stored entries, even when the save above was skipped, so the header
        // always gets the oldest channel rather than the newest one.
        val attrs = getDeepLinkAttr()
        if (attrs != null && attrs.size > 0) {
            HeaderInfo.getInstance().setDeeplinkCh(attrs[0]?.appChannel)
        }
    }

    fun saveClipboardAttr(attr: String?) {
        saveSchemeAttr(attr, SF_CLIPBOARD_FILE)
        val attrs = getClipboardAttr()
        // Same rule as for deep links: the first entry is the earliest saved clipboard link.
        if (attrs != null && attrs.size > 0) {
            HeaderInfo.getInstance().setClipboardCh(attrs[0]?.appChannel)
        }

    }


    private fun checkClipboardInstallAttr(activity: Activity) {
        LogUtils.d("checkClipboardInstallAttr", "checkClipboardInstallAttr is $hasCheckedClipboardInstallAttr")
        checkAndSaveClipboardInstallAttr(activity)

    }

    fun checkAndSaveClipboardInstallAttr(activity: Activity) {
        if (hasCheckedClipboardInstallAttr) {
            return
        }
        val clipboard = ClipboardUtils.getClipboardText(activity)
        if (StringUtils2.isEmpty(clipboard)) {
            LogUtils.d("clipboard is empty")
            return
        }
        // The flag is set only after a non-empty read, so an empty clipboard is checked again on
        // the next activity creation.
        hasCheckedClipboardInstallAttr = true
        if (clipboard.contains("FromUri@")) {
            LogUtils.d("我进来了===========")
            // The whole clipboard text is stored, marker included; its query parameters still
            // parse.
            saveClipboardAttr(clipboard)
            // Drop everything up to and including the "FromUri@" marker
            val keyWord = clipboard.substringAfter("FromUri@")
            val uri = Uri.parse(keyWord)
            // On a scheme mismatch the method returns early, so nothing is reported and the
            // clipboard keeps its text.
            if ("blackcowgo" != uri.getScheme()) {
                LogUtils.d("Constants.AppLinkUrl.EXTERNAL_SCHEME != uri.scheme========")
                return
            }
            AppEvents.reportInstallAttr(activity, uri, AppEvents.LaunchSource.CLIPBOARD)
            AppEvents.reportLaunchAttr(AppEvents.LaunchSource.CLIPBOARD, uri, null)
            LogUtils.d("clearClipboard===============")
            // Clearing the clipboard here stops the same text from being used again.
            ClipboardUtils.clearClipboard(activity)
        }
    }

    fun resolveSchemeAttr(attr: String?): Attr? {
        if (attr == null) return null
        val map = HashMap<String, String>()

        attr.let { str ->
            val uri = Uri.parse(str)
            // Each value is decoded, and only the first value of a repeated key is kept.
            uri.queryParameterNames.forEach { key ->
                uri.getQueryParameter(key)?.let { value ->
                    map[key] = value
                }
            }
        }
       // Any non-null input gives an Attr, even when the map is empty.
       return Attr(map)
    }
}
