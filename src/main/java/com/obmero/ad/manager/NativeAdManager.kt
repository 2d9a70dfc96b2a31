package com.obmero.ad.manager

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.obmero.DOMISDK
import com.obmero.DomiSDKNativeCustomAdListener
import com.obmero.ad.callback.NativeAdCallback
import com.ralradex.base.common.runtime.LogUtils

/**
 * 自定义原生广告：按入口加载，结果交给该入口的回调
 */
object NativeAdManager {
    const val TAG = "NativeAdManager"

    private val callbacks = HashMap<String, NativeAdCallback>()
    private val heights = HashMap<String, Int>()

    private val customListener = object : DomiSDKNativeCustomAdListener {
        override fun onNativeAdLoadSuccess(placementId: String, view: View, extra: String?) {
            LogUtils.log(TAG, "原生广告加载成功: $placementId")
            val callback = callbacks[placementId] ?: return
            val height = heights[placementId] ?: 0
            if (height > 0) {
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            }
            callback.onLoaded()
            callback.onAdViewAdded(view)
        }

        override fun onNativeAdLoadFail(placementId: String, placementRequestId: String?, errorCode: Int) {
            callbacks.remove(placementId)?.onFailed("$errorCode $placementRequestId")
        }

        override fun onNativeAdClicked(placementId: String, extra: String?) {
        }

        override fun onNativeAdDismissed(placementId: String, adCloseBtn: View?, Extra: String?) {
            callbacks.remove(placementId)?.onClose()
        }

        override fun onNativeAdDidShown(placementId: String, adInfo: String?) {
            callbacks[placementId]?.onShown()
        }
    }

    /**
     * 加载原生广告；width 为 0 时由广告引擎决定宽度，height 大于 0 时设为广告 View 的高度
     */
    fun loadNativeAd(
        entrance: String,
        style: String,
        width: Int,
        activity: Activity,
        callback: NativeAdCallback?,
        height: Int
    ) {
        if (callback != null) {
            callbacks[entrance] = callback
        } else {
            callbacks.remove(entrance)
        }
        heights[entrance] = height
        DOMISDK.setNativeCustomListener(customListener)
        DOMISDK.showNativeAdFixed(entrance, style, width.toFloat(), activity)
    }
}
