/*
 * Holds one call's outcome. isSuccess needs httpCode 200 and code 0, and both default to 500, so a
 * bare Resp() fails it.
 */
package com.welsatra.card.vip.net.call

/**
 * Data class for Retrofit2 response
 */
data class Resp<D>(
    val data: D? = null,
    val t: Throwable? = null,
    val code: Int = DEFAULT_STATUS_CODE,
    val msg: String? = null,
    val httpCode: Int = DEFAULT_STATUS_CODE
) {
    fun isSuccess() =
        httpCode == 200 && code == 0

    fun hasData() = isSuccess() && data != null

    companion object {
        private const val DEFAULT_STATUS_CODE = 500
    }
}
