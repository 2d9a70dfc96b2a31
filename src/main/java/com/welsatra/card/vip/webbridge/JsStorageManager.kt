/*
 * Stores values by key, offering each read and write to registered interceptors in registration
 * order before falling back to an in-memory map. The first interceptor that claims a key wins: a
 * non-null read or a true write stops the search. Exceptions from either path are logged and
 * swallowed.
 */
package com.welsatra.card.vip.webbridge

import com.welsatra.card.vip.bridge2.AchievementFlagStore
import com.welsatra.card.vip.bridge2.InterstitialAdState
import com.welsatra.card.vip.bridge2.UserInfoStore
import com.ralradex.base.common.runtime.LogUtils
import java.util.HashMap
import java.util.LinkedList

object JsStorageManager {
    private const val TAG = "JsStorageManager"

    private val valueMap: MutableMap<String, Any> = HashMap()
    private val interceptors: MutableList<JsStorageInterceptor> = LinkedList()

    /**
     * Registration order sets priority, so AchievementFlagStore is asked first.
     */
    init {
        addInterceptor(AchievementFlagStore)
        addInterceptor(UserInfoStore)
        addInterceptor(InterstitialAdState)
    }

    private fun getInterceptors(): MutableList<JsStorageInterceptor> {
        return this.interceptors
    }

    private fun getValueMap(): MutableMap<String, Any> {
        return this.valueMap
    }


    /**
     * Clears only the fallback map; values held by interceptors are untouched.
     */
    fun clear2() {
        getValueMap().clear()
    }

    fun addInterceptor(interceptor: JsStorageInterceptor) {
        getInterceptors().add(interceptor)
    }

    fun getValue(key: String): Any? {
        try {
            for (interceptor in getInterceptors()) {
                val value = interceptor.readValue(key)
                if (value != null) {
                    return value
                }
            }

            // Reached only when every interceptor returned null for the key.
            return getValueMap().get(key)
        } catch (e: Throwable) {
            LogUtils.e(TAG, e.message, e)
            // Any exception, including one thrown by an interceptor, reads as a missing key.
            return null
        }
    }

    /**
     * Removes only from the map, so values held by interceptors stay readable.
     */
    fun removeValue(key: String) {
        if (getValueMap().containsKey(key)) {
            getValueMap().remove(key)
        }
    }

    fun putValue(key: String, value: Any) {
        try {
            for (interceptor in getInterceptors()) {
                if (interceptor.writeValue(key, value)) {
                    return
                }
            }
            getValueMap().put(key, value)
        } catch (e: Throwable) {
            LogUtils.e(TAG, e.message, e)
        }
    }

    /**
     * Checks only the map, so keys held by interceptors report false.
     */
    fun containsKey2(key: String): Boolean {
        return getValueMap().containsKey(key)
    }
}
