/*
 * Lets a store claim keys; a true or non-null result means the store handled it.
 */
package com.welsatra.card.vip.webbridge

interface JsStorageInterceptor {
    fun writeValue(key: String, value: Any): Boolean

    fun readValue(key: String): Any?
}
