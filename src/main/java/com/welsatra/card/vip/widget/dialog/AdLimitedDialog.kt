package com.welsatra.card.vip.widget.dialog

import android.content.Context
import android.widget.TextView
import com.welsatra.card.vip.R
import com.welsatra.card.vip.manager.AppLinkManager
import com.welsatra.card.vip.widget.CustomDialog
import com.ralradex.base.common.runtime.ScreenUtils
import kotlin.coroutines.suspendCoroutine

class AdLimitedDialog(context: Context, tips: String, btnText: String, jumpUrl: String) : CustomDialog(context) {
    init {
        setContentView(R.layout.dialog_ad_limited)
        setDimAmount(0.85f)
        setSize(-1, ScreenUtils.getScreenHeight(context))
        findViewById<TextView>(R.id.tv_tips).text = tips
        findViewById<TextView>(R.id.tv_jump).text = btnText
        findViewById<TextView>(R.id.tv_jump).setOnClickListener {
            AppLinkManager.getInstance().jump(context, jumpUrl)
            dismiss()
        }
    }
    
    /**
     * 弹窗展示，挂起等待用户点击关闭/跳转
     */
    suspend fun showAndAwaitDismiss() = suspendCoroutine<Unit> { continuation ->
        // 给当前弹窗绑定一个监听器，当窗口消失时，释放协程
        addOnDismissListener(DismissContinuationListener(continuation))
        // The listener is added before show(), so an immediate dismissal still resumes the caller.
        // suspendCoroutine ignores cancellation, so the caller stays suspended until dismissal.
        show()
    }
}
