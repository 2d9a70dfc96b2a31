package com.obmero.ad.manager

import android.app.Activity
import android.view.ViewGroup
import com.obmero.ad.callback.NativeAdCallback

/**
 * 原生广告入口：放进容器，或只把广告 View 交给回调
 */
class AdManager private constructor() {

    /** 加载原生广告并放进 container */
    fun showNativeAd(
        entrance: String,
        style: String,
        width: Int,
        container: ViewGroup,
        activity: Activity,
        listener: NativeAdCallback?
    ) {
        NativeAdManager.loadNativeAd(entrance, style, width, activity, NativeAdWrapper(container, listener), -1)
    }

    companion object {
        @JvmField
        val instance = AdManager()

        fun loadAd(entrance: String, style: String, width: Int, container: ViewGroup, activity: Activity) {
            instance.showNativeAd(entrance, style, width, container, activity, null)
        }

        fun requestNativeAd(entrance: String, style: String, width: Int, activity: Activity, listener: NativeAdCallback?) {
            NativeAdManager.loadNativeAd(entrance, style, width, activity, listener, -1)
        }
    }
}
