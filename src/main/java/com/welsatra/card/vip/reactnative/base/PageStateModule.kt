/*
 * Tracks the lifecycle state of each page and reports it to JavaScript. Each PageStateListener
 * callback first records its own name as the page's state, then emits a "pageStateDidChange" event
 * carrying pageId and state. getState lets JavaScript read the last recorded state through a
 * promise. The state is recorded even when the bridge is inactive and the event is dropped. As
 * with ActivityStateModule, the companion keeps one module per ReactApplicationContext, and
 * getInstance returns null until init has run.
 */
package com.welsatra.card.vip.reactnative.base

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.ralradex.base.common.runtime.LogUtils
import java.util.concurrent.ConcurrentHashMap

class PageStateModule(reactContext: ReactApplicationContext): ReactContextBaseJavaModule(reactContext),PageStateListener {

    companion object {
        /**
         * Holds the module for the latest context passed to init; an init with another context
         * replaces it, and the new module starts with an empty state map.
         */
        private var instance: PageStateModule? = null
        @JvmStatic
        fun getInstance(): PageStateModule? {
            return instance
        }

        @JvmStatic
        fun init(reactContext: ReactApplicationContext): PageStateModule {
            // The first init call, or a call with a new context, creates the module; later calls
            // with the same context return the same instance.
            if (instance?.isBoundTo(reactContext) != true) {
                synchronized(PageStateModule::class.java) {
                    if (instance?.isBoundTo(reactContext) != true) {
                        instance = PageStateModule(reactContext)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Identity comparison: only the very same context object reuses the instance.
     */
    private fun isBoundTo(context: ReactApplicationContext): Boolean {
        return reactApplicationContext === context
    }

    /**
     * Maps pageId to the name of its last callback. Entries are never removed, so a destroyed page
     * keeps "onDestroy". The concurrent map lets getState read while callbacks write.
     */
    private val pageStateHashMap: MutableMap<String, String> = ConcurrentHashMap()

    private fun createPageStateEventMap(pageId: String, state: String): WritableMap {
        val map = Arguments.createMap()
        map.putString("pageId", pageId)
        map.putString("state", state)
        return map
    }

    private fun sendAppStateChangeEvent(pageId: String, state: String) {
        if(reactApplicationContext == null || !reactApplicationContext.hasActiveCatalystInstance()) {
            return
        }
        // Logged only for events that will actually be emitted.
        LogUtils.debug("=============", "$pageId $state") // for log

        reactApplicationContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                .emit("pageStateDidChange", createPageStateEventMap(pageId, state))
    }

    /**
     * Resolves with the last recorded state, or null for a pageId never seen. For example, after
     * onShow("p1") then onHide("p1"), getState("p1") resolves "onHide".
     */
    @ReactMethod
    fun getState(pageId: String, promise: Promise) {
        LogUtils.info("PageState", "pageId is ${pageStateHashMap[pageId]}")
        promise.resolve(pageStateHashMap[pageId])
    }

    override fun onDestroy(pageId: String) {
        // Recording before sending keeps getState accurate even when the send below returns early.
        pageStateHashMap[pageId] = "onDestroy"
        sendAppStateChangeEvent(pageId, "onDestroy")
    }

    override fun onHide(pageId: String) {
        pageStateHashMap[pageId] = "onHide"
        sendAppStateChangeEvent(pageId, "onHide")
    }

    override fun onPause(pageId: String) {
        pageStateHashMap[pageId] = "onPause"
        sendAppStateChangeEvent(pageId, "onPause")
    }

    override fun onResume(pageId: String) {
        pageStateHashMap[pageId] = "onResume"
        sendAppStateChangeEvent(pageId, "onResume")
    }

    override fun onShow(pageId: String) {
        pageStateHashMap[pageId] = "onShow"
        sendAppStateChangeEvent(pageId, "onShow")
    }

    override fun onStart(pageId: String) {
        pageStateHashMap[pageId] = "onStart"
        sendAppStateChangeEvent(pageId, "onStart")
    }

    override fun onStop(pageId: String) {
        pageStateHashMap[pageId] = "onStop"
        sendAppStateChangeEvent(pageId, "onStop")
    }

    /**
     * JavaScript looks up this module as "PageState".
     */
    override fun getName(): String {
        return "PageState"
    }
}
