/*
 * Exposes NativeAdView to React Native as "NativeAdView", passing the entry and type props to each
 * view and wiring its size and state listeners. createViewInstance keeps the context and the
 * newest view in shared fields, and the event map translates native event names to the JS
 * callbacks onAdFrameChanged and onAdState.
 */
package com.obmero.ad.view

import com.facebook.react.bridge.Arguments
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.events.RCTEventEmitter

class NativeAdViewManager : ViewGroupManager<NativeAdView>() {

    /**
     * Null until the first view is created; until then updateNativeAdState sends nothing.
     */
    private var mContext: ThemedReactContext? = null

    private var adEntry = ""
    private var adStyle = ""

    /**
     * Holds only the most recently created view; each view's listeners keep their own view, and
     * state and size events target that view's id.
     */
    internal lateinit var mAdContainerView: NativeAdView

    /**
     * Without an explicit view this targets the newest one: after two views are created, a call
     * with no view argument reaches the second view's id.
     */
    internal fun updateNativeAdState(adState: String, view: NativeAdView = mAdContainerView) {
        val event = Arguments.createMap()
        event.putString("state", adState)
        mContext?.getJSModule(RCTEventEmitter::class.java)?.receiveEvent(view.id, "onNativeAdStateChange", event)
    }

    override fun getExportedCustomBubblingEventTypeConstants(): MutableMap<String, Any> {
        return MapBuilder.builder<String, Any>()
            .put("onNativeAdSizeChange", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onAdFrameChanged")))
            .put("onNativeAdStateChange", MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onAdState")))
            .build()
    }

    /**
     * The stored copies are shared by all views; loading uses the value pushed into the view,
     * which it reads when it attaches.
     */
    @ReactProp(name = "entry")
    fun setAdEntry(container: NativeAdView, entry: String) {
        adEntry = entry
        container.setAdEntry(entry)
    }

    @ReactProp(name = "type")
    fun setAdStyle(container: NativeAdView, style: String) {
        adStyle = style
        container.setAdStyle(style)
    }

    override fun createViewInstance(context: ThemedReactContext): NativeAdView {
        mContext = context
        // Assigned before the size listener is built, since that listener reads this field in its
        // constructor to fix its target view.
        mAdContainerView = NativeAdView(context)
        mAdContainerView.setAdSizeChangeListener(NativeAdSizeListener(context, this))
        mAdContainerView.setNativeAdListener(AdContainerListener(this))
        return mAdContainerView
    }

    override fun getName(): String = "NativeAdView"

}
