package com.obmero.ad.view

import android.content.Context
import android.util.Size
import android.widget.FrameLayout
import com.obmero.ad.callback.NativeAdListener
import com.obmero.ad.manager.InteractAdManager

/**
 * 图片互动广告容器：挂到窗口时按入口和素材尺寸请求广告
 */
class InteractImageView(context: Context) : FrameLayout(context) {
    private var adEntry = ""
    private var adWidth = 0
    private var adHeight = 0
    private var adListener: NativeAdListener? = null

    fun setAdEntry(entry: String) {
        adEntry = entry
    }

    fun setAdWidth(width: Int) {
        adWidth = width
    }

    fun setAdHeight(height: Int) {
        adHeight = height
    }

    fun setAdListener(listener: NativeAdListener) {
        adListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        InteractAdManager.showImageAd(adEntry, Size(adWidth, adHeight), adListener)
    }
}
