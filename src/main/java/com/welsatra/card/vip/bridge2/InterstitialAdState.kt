/*
 * Keeps the interstitial ad parameters as an in-memory JSONObject under the single key
 * INTERSTITIALAD_SHOW, starting with needShow set to true.
 */
package com.welsatra.card.vip.bridge2

import com.welsatra.card.vip.webbridge.JsStorageInterceptor
import org.json.JSONObject

/**
 * 插屏广告参数读/写，对应 INTERSTITIALAD_SHOW；默认 needShow 为 true。
 */
object InterstitialAdState : JsStorageInterceptor {

    /** 插屏广告参数 */
    var config: JSONObject = JSONObject()

    init {
        config.put("needShow", true)
    }

    override fun writeValue(key: String, value: Any): Boolean {
        if (key != "INTERSTITIALAD_SHOW") return false
        // A value that is not a JSONObject leaves config unchanged but still reports the write as
        // handled.
        config = value as? JSONObject ?: return true
        return true
    }

    override fun readValue(key: String): Any? {
        if (key != "INTERSTITIALAD_SHOW") return null
        return config
    }
}
