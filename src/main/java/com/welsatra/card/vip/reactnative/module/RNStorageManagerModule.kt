package com.welsatra.card.vip.reactnative.module

import com.welsatra.card.vip.webbridge.JsStorageManager
import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.gson.Gson
import com.welsatra.card.vip.reactnative.base.RNBaseReactModule

/**
 * RN 读写 JsStorageManager（与 H5 共用的存储）的模块
 */
class RNStorageManagerModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    private val gson = Gson()

    override fun getName(): String {
        return "RNStorageManager"
    }

    /**
     * The value goes to JsStorageManager as the JS value, so its interceptors read it as they do
     * the values of setToMemory.
     */
    @ReactMethod
    fun putValue(key: String, value: Dynamic) {
        JsStorageManager.putValue(key, value)
    }

    /**
     * Resolves the stored value as JSON, or null when nothing is stored under the key.
     */
    @ReactMethod
    fun getValue(key: String, promise: Promise) {
        val value = JsStorageManager.getValue(key)
        promise.resolve(if (value == null) null else gson.toJson(if (value is Dynamic) RNBaseReactModule.plainValue(value) else value))
    }

    @ReactMethod
    fun removeValue(key: String) {
        JsStorageManager.removeValue(key)
    }
}
