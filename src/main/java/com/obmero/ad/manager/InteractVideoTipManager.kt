/*
 * Shows and hides a bottom tip over the interactive video ad screen. onAdLoaded checks the tip map
 * set by setTipExtras and resets the dismissed flag. It then adds the tip view to the current
 * activity's content and schedules a dismiss message three seconds later on the main-looper
 * handler. The content view keeps the ad entrance as a tag. A global layout listener re-runs
 * showTipView on each layout pass until onInteractClosed sets tipDismissed, removes the listener
 * and hides the view.
 */
package com.obmero.ad.manager

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import com.obmero.ad.R
import com.obmero.ad.constants.AdConstants
import com.obmero.ad.dialog.LoadRewardAdFailedDialog
import com.obmero.ad.model.AdLoadInfo
import com.quadator.interact.JDInteractWebView
import com.ralradex.base.common.runtime.LogUtils

//适用互动视频激励广告的提示信息
object InteractVideoTipManager {

    const val TAG = "InteractVideoTipService"


    /**
     * onInteractClosed sets this flag and onAdLoaded resets it. While it is true, canShowTip
     * refuses, so layout passes do not show the tip again.
     */
    private var tipDismissed: Boolean = false
    private var tipExtras: Map<String, Any>? = null
    /**
     * One shared listener instance, so showTipView and onInteractClosed can remove it by identity.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { refreshTipOnLayout() }
    private var handler: Handler? = null

    init {
        LogUtils.log(TAG, "互动视频广告提示服务初始化")
        val looper = Looper.getMainLooper()
        // The main looper makes the dismiss message and the posted dialog run on the UI thread.
        handler = InteractTipHandler(looper)
    }

    private fun showTipView(adLoadInfo: AdLoadInfo) {
        //激励来源
        val entrance: String = adLoadInfo.entrance
        if (!canShowTip()) {
            return
        }
        val activity = JodoAdManager.currentActivity ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The entrance is stored on the view so refreshTipOnLayout can rebuild the AdLoadInfo on
        // later layout passes.
        content.setTag(R.id.interact_video_ad_entrance, entrance)
        // The tip is built only when none exists, so repeated layout passes do not add duplicates.
        if (content.findViewById<View?>(R.id.view_domi_ad_tip) == null) {
            // Removing before adding keeps the same listener from being registered twice.
            content.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            content.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            val tipView = LayoutInflater.from(activity).inflate(R.layout.view_reward_ad_tip, null)
            tipView.id = R.id.view_domi_ad_tip
            content.addView(tipView)
            val params = tipView.layoutParams
            if (params is FrameLayout.LayoutParams) {
                params.bottomMargin =
                    (100 * activity.resources.displayMetrics.density + 0.5f).toInt()
                params.gravity = Gravity.BOTTOM
                params.width = FrameLayout.LayoutParams.MATCH_PARENT
                params.height = FrameLayout.LayoutParams.WRAP_CONTENT
                tipView.layoutParams = params
            }
            //更改提示
            val tvAdTip = tipView.findViewById<TextView>(R.id.tv_video_ad_tip)
            tvAdTip.setText(R.string.ad_end_interact_video_tip)
            tipExtras?.also {
                val tip: Any =
                    it["video_interact_ad_" + entrance + "_finish_show_tip"] ?: it["video_interact_ad_common_finish_show_tip"] ?: return
                tvAdTip.text = tip as String
            }
        }
    }

    private fun canShowTip(): Boolean {
        val activity = JodoAdManager.currentActivity ?: return false
        if (activity.isFinishing || activity.isDestroyed) {
            return false
        }
        // Only the interactive web view activity shows the tip, and only while it has not been
        // dismissed.
        return activity is JDInteractWebView && !tipDismissed
    }

    private fun refreshTipOnLayout() {
        val activity = JodoAdManager.currentActivity ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val tag = content.getTag(R.id.interact_video_ad_entrance)
        // If there is no tag, showTipView never stored an entrance on this screen, so there is
        // nothing to refresh.
        if (tag is String) {
            showTipView(AdLoadInfo(tag))
        }
    }

    private fun showFailedDialog() {
        val activity = JodoAdManager.currentActivity ?: return
        if (!activity.isFinishing && !activity.isDestroyed) {
            val dialog = LoadRewardAdFailedDialog(activity)
            dialog.show()
        }
    }

    //互动视频激励广告展示完成
    fun onAdLoaded(adLoadInfo: AdLoadInfo) {
        val containsTip: Boolean =
            tipExtras?.containsKey("video_interact_ad_common_finish_show_tip") ?: run {
                return
            }
        if (!containsTip) {
            return
        }
        tipDismissed = false
        showTipView(adLoadInfo)
        //3秒后去除提示
        handler?.removeMessages(AdConstants.HandlerMsgType.MSG_TIP_DISMISS)
        // The pending dismiss is removed first, so a repeated load restarts the full 3000 ms wait.
        handler?.sendEmptyMessageDelayed(AdConstants.HandlerMsgType.MSG_TIP_DISMISS, 3000)
    }

    // 展示激励广告加载失败弹窗
    fun postFailedDialog() {
        // Posting to the main looper lets callers on any thread ask for the dialog.
        handler?.post { showFailedDialog() }
    }

    /**提示信息*/
    fun setTipExtras(data: Map<String, Any>?) {
        tipExtras = data
    }

    /** 互动广告界面关闭 */
    fun onInteractClosed() {
        tipDismissed = true
        // Cancels a pending dismiss so it cannot fire after an early close.
        handler?.removeMessages(AdConstants.HandlerMsgType.MSG_TIP_DISMISS)
        val activity = JodoAdManager.currentActivity ?: return
        //移除广告 view 监听
        val content: ViewGroup? = activity.findViewById<ViewGroup>(android.R.id.content)
        content?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        //隐藏提示view
        val tipView: View? = activity.findViewById<View>(R.id.view_domi_ad_tip)
        // The view stays in the hierarchy as GONE. On this screen, showTipView's existence check
        // then finds it and skips rebuilding it.
        tipView?.visibility = View.GONE
    }
}
