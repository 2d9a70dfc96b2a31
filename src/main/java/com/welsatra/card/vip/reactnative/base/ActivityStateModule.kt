/*
 * Relays Android activity lifecycle callbacks to JavaScript as "activityStateDidChange" device
 * events. Each ActivityLifecycleListener callback passes its own name as the state to
 * sendAppStateChangeEvent, which pairs it with a per-activity key from ContextKeyManager. The
 * companion keeps one module per ReactApplicationContext, so getInstance returns null until init
 * has run. The module stores no state itself, so an event raised while the bridge is inactive is
 * lost.
 */
package com.welsatra.card.vip.reactnative.base

import android.app.Activity
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.ralradex.base.common.runtime.LogUtils

/**
 * 提供ReactNative获取当前Activity状态的能力
 */
class ActivityStateModule(reactContext: ReactApplicationContext): ReactContextBaseJavaModule(reactContext),ActivityLifecycleListener {

    /**
     * The first init call, or a call with a new context, creates the module; later calls with the
     * same context return the same instance. The second check inside the lock keeps two racing
     * calls from building two modules.
     */
    companion object {
        /**
         * Holds the module for the most recent context passed to init; a later init with a
         * different context replaces it.
         */
        private var instance: ActivityStateModule? = null
        @JvmStatic
        fun init(reactContext: ReactApplicationContext): ActivityStateModule {
            if (instance?.isBoundTo(reactContext) != true) {
                synchronized(ActivityStateModule::class.java) {
                    if (instance?.isBoundTo(reactContext) != true) {
                        instance = ActivityStateModule(reactContext)
                    }
                }
            }
            // Non-null here because either the check above found a bound instance or the block
            // just assigned one.
            return instance!!
        }

        @JvmStatic
        fun getInstance(): ActivityStateModule? {
            return instance
        }
    }

    /**
     * Compares by identity, so a distinct context object counts as new even if it is equal to the
     * bound one.
     */
    private fun isBoundTo(context: ReactApplicationContext): Boolean {
        return reactApplicationContext === context
    }

    private fun createPageStateEventMap(activity: Activity, state: String): WritableMap {
        val map = Arguments.createMap()
        // The key lets JavaScript tell which activity an event belongs to, since the event itself
        // carries no other activity data.
        val key:String = ContextKeyManager.getInstance().getKey(activity)
        LogUtils.debug("=============", "$key $state") // for log
        map.putString("appContextToken", key)
        map.putString("state", state)
        return map
    }

    private fun sendAppStateChangeEvent(activity: Activity, state: String) {
        // Events are dropped rather than queued when no JavaScript runtime is attached.
        if(reactApplicationContext == null || !reactApplicationContext.hasActiveCatalystInstance()) {
            return
        }

        reactApplicationContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                .emit("activityStateDidChange", createPageStateEventMap(activity, state))
    }

    override fun onCreate(activity: Activity) {
        sendAppStateChangeEvent(activity, "onCreate")
    }

    override fun onDestroy(activity: Activity) {
        sendAppStateChangeEvent(activity, "onDestroy")
    }

    override fun onPause(activity: Activity) {
        sendAppStateChangeEvent(activity, "onPause")
    }

    override fun onResume(activity: Activity) {
        sendAppStateChangeEvent(activity, "onResume")
    }

    override fun onStart(activity: Activity) {
        sendAppStateChangeEvent(activity, "onStart")
    }

    override fun onStop(activity: Activity) {
        sendAppStateChangeEvent(activity, "onStop")
    }

    /**
     * JavaScript looks up this module under this exact name.
     */
    override fun getName(): String {
        return "ActivityState"
    }
}
