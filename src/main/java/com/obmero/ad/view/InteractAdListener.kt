/*
 * Handles native ad callbacks for one InteractImageView: when the ad's view arrives it is added to
 * that container and an "onAdLoadSuccess" event is sent to React Native under the container's id.
 */
package com.obmero.ad.view

import android.view.View
import com.obmero.ad.callback.NativeAdListener
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.ralradex.base.common.runtime.LogUtils

class InteractAdListener(
    private val manager: InteractImageViewManager,
    private val adView: InteractImageView,
    private val reactContext: ThemedReactContext
) : NativeAdListener {
    override fun onAdViewAdded(adView: View) {
        LogUtils.log(manager.TAG, "添加广告视图")
        // Posted so the add runs on the UI thread; the event below is sent before this posted add
        // runs.
        this.adView.post {
            addViewToContainer(this.adView, adView)
        }
        reactContext.getJSModule(RCTEventEmitter::class.java).receiveEvent(this.adView.id, "onAdLoadSuccess", null)
    }

    override fun onLoaded() {

    }

    override fun onFailedWithCode(code: Int, msg: String?) {
    }

    private fun addViewToContainer(container: InteractImageView, view: View) {
        container.addView(view)
    }

}
