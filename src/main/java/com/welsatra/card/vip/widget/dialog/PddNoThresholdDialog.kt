package com.welsatra.card.vip.widget.dialog

import android.content.Context
import android.widget.ImageView
import com.welsatra.card.vip.R
import com.welsatra.card.vip.manager.AppLinkManager
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.widget.CustomDialog
import com.ralradex.analytics.events.CommonEvents
import com.ralradex.base.common.runtime.ScreenUtils

class PddNoThresholdDialog(context: Context, url: String, pageTitle: String) :
    CustomDialog(context) {
    override fun show() {
        // Shown at most once; later calls only notify the dismiss listener
        if (hasShown) {
            dismiss()
            // A dialog that was never shown reports no dismissal by itself, so the listener is
            // called directly for callers waiting on it.
            listener?.onDismiss(this)
            return
        }
        hasShown = true
        super.show()
    }

    companion object {
        /**
         * Process-wide, shared by every instance and never reset here: once any instance has
         * shown, later instances skip straight to the dismiss path.
         */
        @JvmStatic
        var hasShown = false
    }

    init {
        setContentView(R.layout.dialog_pdd_no_threshold)
        setDimAmount(0.5f)
        setSize(-1, ScreenUtils.getScreenHeight(context))
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            CommonEvents.PopupEvents.trackCashRedPacketPopupClick("关闭", UserManager.getInstance().token)
            dismiss()
        }
        findViewById<ImageView>(R.id.iv_main).setOnClickListener {
            CommonEvents.PopupEvents.trackCashRedPacketPopupClick("开", UserManager.getInstance().token)
            AppLinkManager.getInstance().jump(context, url)
            dismiss()
        }
    }
}
