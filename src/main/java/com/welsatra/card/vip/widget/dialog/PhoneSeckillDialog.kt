package com.welsatra.card.vip.widget.dialog

import android.content.Context
import android.widget.ImageView
import com.welsatra.card.vip.R
import com.welsatra.card.vip.manager.AppLinkManager
import com.welsatra.card.vip.widget.CustomDialog
import com.ralradex.base.common.runtime.ScreenUtils

class PhoneSeckillDialog(context: Context, url: String) : CustomDialog(context) {
    override fun show() {
        // Shown at most once; later calls only notify the dismiss listener
        if (hasShown) {
            dismiss()
            listener?.onDismiss(this)
            return
        }
        // Set before super.show(), so a show that throws still counts as shown.
        hasShown = true
        super.show()
    }

    /**
     * Separate from PddNoThresholdDialog's flag, but likewise process-wide and never reset here,
     * so only the first instance ever displays.
     */
    companion object {
        @JvmStatic
        var hasShown = false
    }

    init {
        setContentView(R.layout.dialog_seckill_phone)
        setDimAmount(0.8f)
        setSize(-1, ScreenUtils.getScreenHeight(context))
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.iv_main).setOnClickListener {
            AppLinkManager.getInstance().jump(context, url)
            dismiss()
        }
    }
}
