/*
 * Provides a home-screen widget with two tappable areas. onUpdate wires each area to a broadcast
 * back to this provider that carries the view id as an extra and a deep link as data. onReceive
 * records a click event, rebuilds the link from the view id and opens it, either through
 * AppLinkManager in the current activity or as a new-task VIEW intent. requestPinWidget asks the
 * launcher to pin the widget on Android O and later. Its success callback uses the same action,
 * with a type extra and no data, and onReceive records it as an add event.
 */
package com.welsatra.card.vip.widget.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import com.welsatra.card.vip.BcBuyApplication
import com.welsatra.card.vip.R
import com.welsatra.card.vip.config.AppConfig
import com.welsatra.card.vip.manager.AppLinkManager
import com.welsatra.card.vip.util.SpUtils
import com.ralradex.analytics.events.CommonEvents
import com.ralradex.base.common.runtime.LogUtils

/**
 * 桌面小部件
 */
class DesktopWidgetProvider : AppWidgetProvider() {

    override fun onReceive(context: Context, intent: Intent) {
        LogUtils.d("DesktopWidgetProvider", "onReceive $intent")
        // super runs first so AppWidgetProvider still dispatches its standard actions, such as the
        // update that reaches onUpdate.
        super.onReceive(context, intent)

        if ("com.welsatra.card.vip.widget" == intent.action) {
            // Click intents always carry the link as data, while the pin callback carries none, so
            // this block is skipped for the callback.
            intent.data?.let {
                // A missing extra yields 0. That matches no branch, so widgetLink returns null and
                // return@let leaves only the let, and the type check below still runs.
                val viewId = intent.getIntExtra("viewId", 0)

                when (viewId) {
                    R.id.ll_quick_withdraw -> {
                        CommonEvents.trackButtonClick("桌面", "极速提现")
                    }
                    R.id.ll_collect_red_packet -> {
                        CommonEvents.trackButtonClick("桌面", "整点领红包")
                    }
                }

                // The link is rebuilt from the view id instead of being read from intent.data, so
                // it uses the AppConfig URL at the time of the click.
                val link = widgetLink(viewId) ?: return@let

                //应用内已有活动页面时在应用内跳转，否则以新任务打开链接
                if (BcBuyApplication.getInstance2().activityCount > 0 && BcBuyApplication.getInstance2().activeActivity != null) {
                    AppLinkManager.getInstance().jump(BcBuyApplication.getInstance2().activeActivity, link)
                } else {
                    val intentWeb = Intent(Intent.ACTION_VIEW, link)
                    // Starting an activity from a receiver's context, which is not an activity,
                    // requires a new task.
                    intentWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intentWeb)
                }
            }
            //处理点击添加到桌面成功回调
            val type = intent.getStringExtra("type")
            if ("addCallback" == type) {
                CommonEvents.trackButtonClick("快捷方式添加页面", "添加")
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?) {
        appWidgetIds?.forEach { appWidgetId ->
            //布局RemoteViews
            val rv = RemoteViews(context.packageName, R.layout.widget_desktop)

            //极速提现链接&点击事件
            val intent = Intent(context, DesktopWidgetProvider::class.java)
            intent.putExtra("viewId", R.id.ll_quick_withdraw)
            intent.action = "com.welsatra.card.vip.widget"
            intent.data = widgetLink(R.id.ll_quick_withdraw)
            // Both PendingIntents use request code 1 and flags 0. They stay separate only because
            // intent equality compares data, which differs here, and ignores extras. With equal
            // data, the second would reuse the first and its viewId extra.
            val pendingIntent = PendingIntent.getBroadcast(context, 1, intent, 0)
            rv.setOnClickPendingIntent(R.id.ll_quick_withdraw, pendingIntent)

            //整点领红包链接&点击事件
            val packetIntent = Intent(context, DesktopWidgetProvider::class.java)
            packetIntent.putExtra("viewId", R.id.ll_collect_red_packet)
            packetIntent.action = "com.welsatra.card.vip.widget"
            packetIntent.data = widgetLink(R.id.ll_collect_red_packet)
            val pendingPackGetIntent = PendingIntent.getBroadcast(context, 1, packetIntent, 0)
            rv.setOnClickPendingIntent(R.id.ll_collect_red_packet, pendingPackGetIntent)

            appWidgetManager.updateAppWidget(appWidgetId, rv)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    /**
     * The target URL is encoded so its own ? and & do not break the outer query. backUrl and
     * preUrl are written already percent-encoded.
     */
    private fun widgetLink(viewId: Int): Uri? = when (viewId) {
        R.id.ll_quick_withdraw -> Uri.parse("blackcowgo://full_desktopwidget_webview?url=${Uri.encode(AppConfig.WebUrls.cashoutUrl)}&backUrl=blackcowgo%3a%2f%2fhome_view&preUrl=blackcowgo%3a%2f%2fsplash")
        R.id.ll_collect_red_packet -> Uri.parse("blackcowgo://full_desktopwidget2_webview?url=${Uri.encode(AppConfig.WebUrls.zhengdianUrl)}&backUrl=blackcowgo%3a%2f%2fhome_view&preUrl=blackcowgo%3a%2f%2fsplash")
        else -> null
    }


    companion object {

        @JvmStatic
        fun requestPinWidget(context: Context) {

            // The pin request API exists only from Android O, so on older versions this call does
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                val mAppWidgetManager = context.getSystemService(AppWidgetManager::class.java)
                val myProvider = ComponentName(context, DesktopWidgetProvider::class.java)

                val widgetIds = mAppWidgetManager.getAppWidgetIds(myProvider)
                // An existing widget instance of this provider means there is nothing to pin.
                if (widgetIds?.isNotEmpty() == true) {
                    return
                }

                if (mAppWidgetManager.isRequestPinAppWidgetSupported) {
                    // The flag is stored before the request is made, so after the first prompt
                    // every later call returns here, whether or not the user accepted.
                    val hasAddedWidget = SpUtils.getBoolean(context, "hasAddedWidget", false)

                    if (hasAddedWidget) {
                        return
                    }
                    val intent = Intent(context, DesktopWidgetProvider::class.java)
                    intent.action = "com.welsatra.card.vip.widget"
                    intent.putExtra("type", "addCallback")
                    // The system sends this broadcast only when the pin succeeds, and onReceive
                    // reads its type extra to record the add.
                    val successCallback = PendingIntent.getBroadcast(context, 1, intent, 0)
                    SpUtils.setBoolean(context, "hasAddedWidget", true)
                    mAppWidgetManager.requestPinAppWidget(myProvider, null, successCallback)
                    // The page view is tracked as soon as the request is issued, before the user
                    // answers.
                    CommonEvents.trackPageView("快捷方式添加页面")
                }
            }

        }
    }
}
