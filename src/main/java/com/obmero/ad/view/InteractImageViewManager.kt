/*
 * Exposes InteractImageView to React Native as "InteractAdView", forwarding the entry, adWidth and
 * adHeight props to each view and recording the last values set. Each created view gets its own
 * InteractAdListener, whose "onAdLoadSuccess" event is mapped here to the JS callback
 * onShowAdSuccessBlock.
 */
package com.obmero.ad.view

import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import com.ralradex.base.common.runtime.LogUtils

class InteractImageViewManager : ViewGroupManager<InteractImageView>() {

    internal val TAG = "ImageViewManager"

    /**
     * These record the last prop values set on any view and are shared by every view this manager
     * creates, so with several views they hold the most recent one's values.
     */
    private var adWidth = 0
    private var adHeight = 0
    private var adEntry = ""

    /**
     * Maps the native event name used in receiveEvent to the bubbling JS callback name; the
     * listener and this map must use the same name, "onAdLoadSuccess", for the event to reach JS.
     */
    override fun getExportedCustomBubblingEventTypeConstants(): MutableMap<String, Any> {
        return MapBuilder.builder<String, Any>()
            .put(
                "onAdLoadSuccess",
                MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onShowAdSuccessBlock"))
            )
            .build()
    }

    @ReactProp(
        name = "entry"
    )
    fun setAdEntry(container: InteractImageView, adEntry: String) {
        LogUtils.log(TAG, "设置广告入口: $adEntry")
        this.adEntry = adEntry
        container.setAdEntry(adEntry)
    }

    /**
     * When the prop is unset or reset from JS, 0 is passed, as defaultInt declares.
     */
    @ReactProp(name = "adHeight", defaultInt = 0)
    fun setAdHeight(container: InteractImageView, adHeight: Int) {
        LogUtils.log(TAG, "设置广告高度: $adHeight")
        this.adHeight = adHeight
        container.setAdHeight(adHeight)
    }

    @ReactProp(name = "adWidth", defaultInt = 0)
    fun setAdWidth(container: InteractImageView, adWidth: Int) {
        LogUtils.log(TAG, "设置广告宽度: $adWidth")
        this.adWidth = adWidth
        container.setAdWidth(adWidth)
    }

    /**
     * The listener is given the view it will fill and the context whose event emitter it uses.
     */
    override fun createViewInstance(context: ThemedReactContext): InteractImageView {
        val view = InteractImageView(context)
        view.setAdListener(InteractAdListener(this, view, context))
        return view
    }

    override fun getName(): String = "InteractAdView"

}
