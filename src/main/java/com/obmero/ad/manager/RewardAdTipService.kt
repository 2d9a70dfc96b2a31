/*
 * Manages the tip overlay drawn over the current activity while a rewarded video plays, and the
 * failure dialog. RewardAdHandler on the main looper drives the timing. Each showAdTip fills the
 * text, schedules a dismiss after 3 seconds and a re-show after 10 seconds. That re-show calls
 * showAdTip again, so the tip cycles until its view is missing or showAdFinishTip cancels it.
 * Start text comes from the caller, then a per-entrance tipMap key, then a common key, then a
 * string resource.
 */
package com.obmero.ad.manager

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.obmero.ad.R
import com.obmero.ad.constants.AdConstants
import com.obmero.ad.dialog.LoadRewardAdFailedDialog
import com.obmero.ad.model.AdLoadInfo
import com.google.gson.JsonParser
import com.ralradex.base.common.runtime.LogUtils

object RewardAdTipService {
    const val TAG = "RewardAdTipService"
    // 3秒后隐藏提示
    private val FINISH_HIDE_DELAY_MS = 3000L
    // 每10秒重新显示提示
    private val AUTO_HIDE_DELAY_MS = 10000L
    /**
     * Counts tips shown, across all calls and ads; it is taken modulo the array length to rotate
     * JSON-array tip texts.
     */
    private var tipIndex:Int = 0
    /**
     * Values read from this map as tip text are cast to String.
     */
    private var tipMap: Map<String, Any>? = null

    /**
     * 设置广告浮层提示语
     */
    fun setTipMap(tipMap: Map<String, Any>?) {
        this.tipMap = tipMap
    }

    init {
        LogUtils.d(TAG, "激励视频广告提示服务初始化")
    }
    private var tipHandler: Handler? = null

    /**
     * This runs after the earlier init block because initializers run in order; afterwards
     * tipHandler is non-null, which the !! uses below rely on.
     */
    init {
        val mainLooper = Looper.getMainLooper()
        tipHandler = RewardAdHandler(mainLooper)
    }


    private fun showFailedDialog() {
        val currentActivity = JodoAdManager.currentActivity
        currentActivity ?: return
        if (currentActivity.isFinishing || currentActivity.isDestroyed) {
            return
        }
        val dialog = LoadRewardAdFailedDialog(currentActivity)
        dialog.show()
    }

    fun postFailedDialog() {
        // Posting to the main-looper handler runs the dialog on the main thread, whichever thread
        // reports the failure.
        tipHandler?.post { showFailedDialog() }
    }

    fun showAdTip(
        adLoadInfo: AdLoadInfo,
        canCreate: Boolean
    ) {
        val ad = adLoadInfo.entrance
        LogUtils.d(TAG, "广告播放开始: $ad")
        val currentActivity = JodoAdManager.currentActivity
        currentActivity ?: return
        if (currentActivity.isFinishing || currentActivity.isDestroyed) {
            return
        }
        val contentView = currentActivity.findViewById<ViewGroup>(android.R.id.content)
        var tipView = contentView.findViewById<View>(R.id.view_domi_ad_tip)
        // Only the start callback passes canCreate true; timed re-shows pass false, so when the
        // view is absent they cancel both pending messages and the cycle stops.
        if (tipView == null) {
            if (canCreate) {
                tipView = LayoutInflater.from(currentActivity).inflate(R.layout.view_reward_ad_tip, null)
                tipView.id = R.id.view_domi_ad_tip
                contentView.addView(tipView)

                val layoutParams = tipView.layoutParams
                if (layoutParams is FrameLayout.LayoutParams) {
                    val dm = currentActivity.resources.displayMetrics
                    val density = dm.density
                    // Converts 100 dp to pixels, rounding to the nearest value; for example,
                    // density 2.75 gives 275.5, which toInt truncates to 275.
                    layoutParams.bottomMargin = (100 * density + 0.5f).toInt()
                    layoutParams.gravity = Gravity.BOTTOM
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    tipView.layoutParams = layoutParams
                }
            } else {
                tipHandler!!.removeMessages(2013)
                tipHandler!!.removeMessages(AdConstants.HandlerMsgType.MSG_TIP_DISMISS)
                return
            }

        }
        tipView.visibility = View.VISIBLE

        val tipTextView = tipView.findViewById<TextView>(R.id.tv_video_ad_tip)
        val tip = currentActivity.getString(R.string.start_look_video_ad_tip)

        // 优先使用云控文案
        var videoCloudTipText = adLoadInfo.startTip
        // Order of choice: a non-empty startTip, then the entrance-specific key, then the common
        // key, then the resource string.
        if(videoCloudTipText.isNullOrEmpty()) {
            var cloudTip = tipMap?.get("video_ad_${ad}_start_show_tip")
            if(cloudTip == null) {
                cloudTip = tipMap?.get("video_ad_common_start_show_tip")
            }
            if(cloudTip != null) {
                // 设置广告播放开始提示
                videoCloudTipText = cloudTip as String
            }
        }
        val resultText = if (videoCloudTipText.isNullOrEmpty()) tip else videoCloudTipText
        // 设置广告开始播放提示
        try {
            // Text that parses as a JSON array rotates its items; with tipIndex 5 and three items,
            // item 2 is shown and tipIndex becomes 6. Plain text, a parse error or an empty array
            // (modulo by zero) falls to the catch, which shows the text as is.
            val jsonArray = JsonParser.parseString(resultText).asJsonArray
            tipTextView.text =  jsonArray[tipIndex % jsonArray.size()].asString
            tipIndex++
        } catch (e: Exception) {
            tipTextView.text = resultText
        }
        // 3秒后隐藏提示
        tipHandler!!.removeMessages(AdConstants.HandlerMsgType.MSG_TIP_DISMISS)
        tipHandler!!.sendEmptyMessageDelayed(AdConstants.HandlerMsgType.MSG_TIP_DISMISS, FINISH_HIDE_DELAY_MS)
        // 定时重新显示提示
        tipHandler!!.removeMessages(2013)
        // Pending 2013 messages are removed first, so only one re-show stays queued; the message
        // carries adLoadInfo, so the re-show uses the same texts.
        val msg = Message.obtain()
        msg.what = 2013
        msg.obj = adLoadInfo
        tipHandler!!.sendMessageDelayed(msg, AUTO_HIDE_DELAY_MS)
    }


    /**
     * The view is hidden rather than removed, so the next showAdTip can find it again; a null
     * activity or a missing view is ignored.
     */
    fun hideAdTip() {
        val currentActivity = JodoAdManager.currentActivity
        currentActivity ?: return
        val tipView = currentActivity.findViewById<View>(R.id.view_domi_ad_tip)
        tipView?.visibility = View.GONE
    }

    /**
     * Uses only an existing tip view; the text falls back from the per-entrance finish key to the
     * common key to the finish string resource.
     */
    fun showAdFinishTip(
        adLoadInfo: AdLoadInfo
    ) {
        val ad = adLoadInfo.entrance
        LogUtils.d(TAG, "广告播放结束: $ad")
        val currentActivity = JodoAdManager.currentActivity
        currentActivity ?: return
        if (currentActivity.isFinishing || currentActivity.isDestroyed) {
            return
        }
        val contentView = currentActivity.findViewById<ViewGroup>(android.R.id.content)
        val tipView = contentView.findViewById<View>(R.id.view_domi_ad_tip)
        if (tipView == null) {
            LogUtils.e(TAG, "获取的广告提示组件为空")
            return
        } else {
            tipView.visibility = View.VISIBLE
            val tipTextView = tipView.findViewById<TextView>(R.id.tv_video_ad_tip)
            // 设置结束播放提示
            tipTextView.setText(R.string.finish_look_video_ad_tip)
            var videoCloudTipText = tipMap?.get("video_ad_${ad}_finish_show_tip")
            if(videoCloudTipText == null) {
                videoCloudTipText = tipMap?.get("video_ad_common_finish_show_tip")
            }
            if(videoCloudTipText != null) {
                // 设置结束播放提示
                tipTextView.text = videoCloudTipText as String
            }
            // 3秒后隐藏提示
            tipHandler!!.removeMessages(AdConstants.HandlerMsgType.MSG_TIP_DISMISS)
            // The pending re-show is removed after the dismiss is scheduled, so the finish tip
            // hides after 3 seconds and is not replaced by the start tip.
            tipHandler!!.sendEmptyMessageDelayed(AdConstants.HandlerMsgType.MSG_TIP_DISMISS, FINISH_HIDE_DELAY_MS)
            // 取消定时显示
            tipHandler!!.removeMessages(2013)
        }
    }
}
