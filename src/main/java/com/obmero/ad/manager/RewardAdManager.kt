/*
 * Shows a rewarded video for an entrance through the ad SDK and turns the SDK's playback callbacks
 * into listener calls, tip overlay changes and EventBus state posts. showRewardVideoAd first
 * replaces the SDK's single rewarded-video listener, then shows the ad only if one is ready;
 * otherwise it reports failure at once. startTime and currentActivityName are object-wide state,
 * written by a show call and read by the callbacks, so a newer call overwrites what an earlier one
 * set.
 */
package com.obmero.ad.manager

import android.os.SystemClock
import com.obmero.DOMISDK
import com.obmero.DOMIRewardedVideoListener
import com.obmero.DomiAdInfo
import com.obmero.ad.callback.ClickAdListener
import com.obmero.ad.constants.AdConstants.AdStateMsgType
import com.obmero.ad.model.AdLoadInfo
import com.obmero.ad.model.AdStateMsg
import com.ralradex.base.common.runtime.LogUtils
import org.greenrobot.eventbus.EventBus

object RewardAdManager {
    const val TAG = "RewardAdManager"

    /**
     * A close that arrives sooner than this after the start callback counts as a failure, not a
     * completion.
     */
    const private val MIN_WATCH_TIME_MS = 2000 // 最小观看时间，单位：毫秒

    /**
     * Set from elapsedRealtime on start, which is unaffected by wall-clock changes, and read on
     * close to measure watch time.
     */
    private var startTime:Long = 0 // 开始播放时间

    /**
     * Class name of the activity that JodoAdManager reported when the ad was shown; the start
     * callback compares it to tell whether the ad runs in another activity.
     */
    private var currentActivityName: String? = null

    /**
     * 设置广告浮层提示语
     */
    fun setTipParams(tipMap: Map<String, Any>?) {
        RewardAdTipService.setTipMap(tipMap)
    }

    /**
     * 展示激励视频广告
     */
    @JvmOverloads
    fun showRewardVideoAd(
        entrance: String,
        adClickListener: ClickAdListener? = null,
        startTip:String? = null,
        finishTip:String? = null,
    ) {

        // The listener is set before hasRewardedVideo and showVideoAd, so callbacks from this show
        // reach closures that capture this call's arguments.
        DOMISDK.setRewardedVideoListener(object : DOMIRewardedVideoListener {
            override fun onRewardedVideoLoadSuccess(adPlacementId: String, adInfo: DomiAdInfo?) {
                return
            }
            override fun onRewardedVideoLoadFailure(adPlacementId: String, errorCode: Int, errorMsg: String?) {
                return
            }
            override fun onRewardedVideoStarted(adPlacementId: String, adInfo: DomiAdInfo?) {
                LogUtils.d(TAG, "激励广告开始播放")
                startTime = SystemClock.elapsedRealtime()
                // 广告页面与发起播放的页面不同时，显示提示浮层
                if (currentActivityName != null && currentActivityName != JodoAdManager.currentActivity?.javaClass?.name ) {
                    RewardAdTipService.showAdTip(AdLoadInfo(entrance, startTip, finishTip), true)
                }
                EventBus.getDefault().post(AdStateMsg(AdStateMsgType.STATE_PLAYING))
            }
            override fun onRewardedVideoPlaybackError(adPlacementId: String, errorCode: Int, errorMsg: String?) {
                LogUtils.d(TAG, "激励广告播放错误")
                notifyFailure(errorMsg?:"Unknow error", adClickListener)
            }
            override fun onRewardedVideoClosed(adPlacementId: String, adInfo: DomiAdInfo?) {
                LogUtils.d(TAG, "激励广告关闭")
                RewardAdTipService.hideAdTip()
                // For example, a start at 10000 ms and a close at 11500 ms give 1500, below 2000,
                // which is a failure; a close at 12500 ms gives 2500, which is a completion.
                val watchTime = SystemClock.elapsedRealtime() - startTime
                if (watchTime < MIN_WATCH_TIME_MS) {
                    // 至少播放2s
                    notifyFailure("play video time less than 2s", adClickListener)
                } else {
                    adClickListener?.onClose()
                    EventBus.getDefault().post(AdStateMsg(AdStateMsgType.STATE_COMPLETED))
                }
            }
            override fun onRewardedVideoClicked(adPlacementId: String, adInfo: DomiAdInfo?) {
                LogUtils.d(TAG, "激励广告点击")
                adClickListener?.onClicked()
            }
            override fun onRewardedVideoCompleted(adPlacementId: String, adInfo: DomiAdInfo?) {
                LogUtils.d(TAG, "激励广告播放完成")
                adClickListener?.onShown()
            }
        })
        val hasVideo = DOMISDK.hasRewardedVideo(entrance)
        if(hasVideo) {
            // This is recorded only when an ad exists, just before showing it, so a missing ad
            // leaves the previous value in place.
            currentActivityName = JodoAdManager.currentActivity?.javaClass?.name
            LogUtils.d(TAG, "当前播放广告的Activity: $currentActivityName")
            DOMISDK.showVideoAd(entrance)
        } else {
            notifyFailure("No reward ads", adClickListener)
        }
    }

    /**
     * Shared failure path: it hides the tip, queues the failure dialog on the main looper, tells
     * the listener, then posts a state message.
     */
    private fun notifyFailure(errorMessage:String, adClickListener: ClickAdListener? = null) {
        LogUtils.e(TAG, "播放广告失败: $errorMessage")
        RewardAdTipService.hideAdTip()
        RewardAdTipService.postFailedDialog()
        adClickListener?.onFailed(errorMessage)
        EventBus.getDefault().post(AdStateMsg(2))
    }
}
