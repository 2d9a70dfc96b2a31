/*
 * Exposes RNAutoSizeView to JavaScript as the "AutoSizeView" component. Every size change the view
 * reports is sent back as an "onSizeChanged" event carrying the new height. The exported constants
 * map that native event to the onChange prop, so JavaScript listens through onChange.
 */
package com.welsatra.card.vip.reactnative.base

import android.view.Gravity
import com.welsatra.card.vip.widget.RNAutoSizeView
import com.facebook.react.bridge.Arguments
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.events.RCTEventEmitter

class AutoSizeScrollViewManager : ViewGroupManager<RNAutoSizeView>() {

    override fun getName(): String = "AutoSizeView"

    override fun createViewInstance(context: ThemedReactContext): RNAutoSizeView {
        val view = RNAutoSizeView(context)
        // Centers the view's children horizontally.
        view.setGravity(Gravity.CENTER_HORIZONTAL)
        view.setOnSizeChangedListener {
            val event = Arguments.createMap()
            event.putInt("height", it)
            // Targeting view.id routes the event to the matching JavaScript component instance.
            context.getJSModule(RCTEventEmitter::class.java)
                    .receiveEvent(view.id, "onSizeChanged", event)
        }
        return view
    }

    override fun getExportedCustomBubblingEventTypeConstants(): Map<String, Any> {
        // The JavaScript handler name is onChange, not onSizeChanged, because of the bubbled name
        // registered here.
        return MapBuilder.builder<String, Any>()
                .put(
                        "onSizeChanged",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onChange")
                        )
                )
                .build()
    }
}
