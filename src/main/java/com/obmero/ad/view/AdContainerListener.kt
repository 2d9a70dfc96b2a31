/*
 * Forwards native ad callbacks to NativeAdViewManager. The container view is read from the manager
 * once, at construction, and receives any added ad view. Shown and added events report "showing",
 * close reports "closed", and loaded and failed events do nothing.
 */
package com.obmero.ad.view

import android.view.View
import com.obmero.ad.callback.NativeAdCallback

class AdContainerListener internal constructor(private val manager: NativeAdViewManager) : NativeAdCallback {

    private val view = manager.mAdContainerView

    override fun onLoaded() {

    }

    override fun onShown() {
        manager.updateNativeAdState("showing", view)
    }

    override fun onClose() {
        manager.updateNativeAdState("closed", view)
    }

    override fun onAdViewAdded(adView: View) {
        // The ad view is attached before the state update, so the manager already sees the
        // container holding it.
        view.addView(adView)
        manager.updateNativeAdState("showing", view)
    }

    override fun onFailed(error: String?) {

    }
}
