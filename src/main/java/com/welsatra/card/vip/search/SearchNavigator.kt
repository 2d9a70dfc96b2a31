/*
 * Turns clicks into navigation. It opens a link through the app's link manager and logs an
 * analytics entry, or it broadcasts a clean request on the default EventBus.
 */
package com.welsatra.card.vip.search

import android.view.View
import androidx.fragment.app.Fragment
import com.welsatra.card.vip.manager.AppLinkManager
import com.welsatra.card.vip.manager.UserManager
import com.ralradex.analytics.events.CommonEvents
import org.greenrobot.eventbus.EventBus

/**
 * 命令层：负责点击事件入参与路由/事件跳转，不直接操作 UI
 */
class SearchNavigator(private val context: Fragment) {
    fun openUrl(
        jumpUrl: String,
        contextLog: String
    ) {
        AppLinkManager.getInstance().jump(context.activity, jumpUrl)
        CommonEvents.SearchEvents.trackHomeSearchEntryClick(
            contextLog,
            UserManager.getInstance().token
        )
    }

    fun onDelete(view: View) {
        // Any subscriber to String events on the default bus receives this, and the view argument
        // is ignored.
        EventBus.getDefault().post("clean")
    }

}
