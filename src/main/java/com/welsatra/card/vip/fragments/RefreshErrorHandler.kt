/*
 * Throwable handler that reports a failed refresh through an optional Boolean callback.
 */
package com.welsatra.card.vip.fragments

class RefreshErrorHandler(private val block: ((Boolean) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        block?.invoke(false)
    }
}
