/*
 * Reports size changes of the native ad container to React Native as an "onNativeAdSizeChange"
 * event whose payload nests width and height under "layout".
 */
package com.obmero.ad.view

import com.facebook.react.bridge.Arguments
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.obmero.ad.callback.ProgressListener

class NativeAdSizeListener(
    private val reactContext: ThemedReactContext,
    private val manager: NativeAdViewManager
) : ProgressListener {

    /**
     * Read once at construction, so mAdContainerView must already be set on the manager;
     * NativeAdViewManager assigns it before creating this listener.
     */
    private val adContainerView = manager.mAdContainerView

    override fun onProgress(newWith: Int, newHeight: Int) {
        val map = Arguments.createMap()
        map.putInt("width", newWith)
        map.putInt("height", newHeight)
        val event = Arguments.createMap()
        event.putMap("layout", map)
        // Targets the view that was current when this listener was created.
        reactContext.getJSModule(RCTEventEmitter::class.java).receiveEvent(adContainerView.id, "onNativeAdSizeChange", event)
    }

}
