package com.obmero.ad.view

import android.view.View
import com.obmero.ad.callback.NativeAdCallback

class AdContainerListener internal constructor(private val manager: NativeAdViewManager) : NativeAdCallback {

    override fun onLoaded() {

    }

    override fun onShown() {
        manager.updateNativeAdState("loading")
    }

    override fun onClose() {
        manager.updateNativeAdState("closed")
    }

    /**
     * Attach the view first, then report "showing", so the state changes only once the view is in
     * the container.
     */
    override fun onAdViewAdded(adView: View) {
        manager.mAdContainerView.addView(adView)
        manager.updateNativeAdState("showing")
    }

    override fun onFailed(error: String?) {

    }
}
