/*
 * Contract for typed reads that take a fallback default, and for typed writes.
 */
package com.welsatra.card.vip.base

interface KeyValueStore {
    fun <T> get(key: String, type: Class<T>, default: T): T
    fun <T> put(key: String, v: T?, type: Class<T>)
}
