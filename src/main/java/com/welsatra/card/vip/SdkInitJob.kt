/*
 * Wraps initSdkOrVerifySessionToken() as one of AutoLoginSequenceCoroutine's three concurrent
 * tasks.
 */
package com.welsatra.card.vip

internal class SdkInitJob(private val activity: MainActivity) {
    fun run() {
        activity.initSdkOrVerifySessionToken()
    }
}
