/*
 * Wraps a NativeAdCallback: it adds the delivered ad view to the container, logs failures, and
 * passes every event on to the optional listener.
 */
package com.obmero.ad.manager

import android.view.View
import android.view.ViewGroup
import com.obmero.ad.callback.NativeAdCallback
import com.ralradex.base.common.runtime.LogUtils

class NativeAdWrapper internal constructor(private val container: ViewGroup, private val listener: NativeAdCallback?) :
    NativeAdCallback {

    override fun onAdViewAdded(view: View) {
        // The view is added only while the container is attached to a window; the listener
        // receives the view either way.
        container.takeIf { it.isAttachedToWindow }?.let { it.addView(view) }
        listener?.onAdViewAdded(view)
    }

    override fun onShown() {
        listener?.onShown()
    }

    override fun onClose() {
        listener?.onClose()
    }

    override fun onFailed(message: String?) {
        LogUtils.log("NativeAdManager", "原生广告加载失败: $message")
        listener?.onFailed(message)
    }

    override fun onLoaded() {
        listener?.onLoaded()
    }
}
