package com.welsatra.card.vip.bridge2

import com.welsatra.card.vip.webbridge.JsStorageInterceptor

/**
 * 插屏广告：仅兼容读取。
 * 读 INTERSTITIALAD_SHOW 时固定返回 needShow 为 true 的 JSON 字符串。
 */
object InterstitialAdStore : JsStorageInterceptor {

    override fun writeValue(key: String, value: Any): Boolean = false

    /**
     * Only INTERSTITIALAD_SHOW is answered, and as a JSON string rather than a JSONObject.
     */
    override fun readValue(key: String): Any? {
        if (key != "INTERSTITIALAD_SHOW") return null
        return "{\"needShow\":true}"
    }
}
