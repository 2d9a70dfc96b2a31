/*
 * A FrameLayout that requests a native ad through AdManager as soon as it is attached to a window,
 * using the entry and style set beforehand, and passes each size change to an optional listener.
 * Its requestLayout override also schedules an exact measure and layout at its current size, so
 * changes to its children get laid out.
 */
package com.obmero.ad.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.obmero.ad.callback.NativeAdCallback
import com.obmero.ad.callback.ProgressListener
import com.obmero.ad.manager.AdManager

/**
 * 原生广告容器调整
 */
class NativeAdView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var adSizeListener: ProgressListener? = null
    private var nativeAdListener: NativeAdCallback? = null
    private var adEntry = ""
    private var adStyle = ""

    /**
     * Calls onShown on the listener before the request is made; the cast requires the view's
     * context to be an Activity and throws ClassCastException otherwise.
     */
    private fun loadNativeAd() {
        nativeAdListener?.onShown()
        AdManager.requestNativeAd(adEntry, adStyle, 0, context as Activity, nativeAdListener)
    }

    // Forces an exact measure and layout pass with the view's current bounds
    private fun remeasureAndLayout(view: NativeAdView) {
        view.measure(
            MeasureSpec.makeMeasureSpec(view.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(view.height, MeasureSpec.EXACTLY)
        )
        view.layout(view.left, view.top, view.right, view.bottom)
    }

    /**
     * Entry and style must be set before attachment, since the request reads them here; each
     * re-attach issues a new request.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadNativeAd()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        adSizeListener?.onProgress(w, h)
    }

    /**
     * The remeasure is posted rather than run inline, so it happens after the current layout
     * request returns.
     */
    override fun requestLayout() {
        super.requestLayout()
        post {
            remeasureAndLayout(this)
        }
    }

    fun setAdEntry(entry: String) {
        adEntry = entry
    }

    fun setAdStyle(style: String) {
        adStyle = style
    }

    fun setAdSizeChangeListener(listener: ProgressListener) {
        adSizeListener = listener
    }

    fun setNativeAdListener(listener: NativeAdCallback) {
        nativeAdListener = listener
    }

}
