package com.welsatra.card.vip.reactnative.migrate

import com.welsatra.card.vip.cache.OnReadyListener

/**
 * A native page's own popup flow, handed to DialogBridge, which starts it when RN has no dialog
 * of its own to show over the page.
 */
class StartNativeDialogFlowAction(private val flow: () -> Unit) : OnReadyListener {
    override fun onReady() {
        flow()
    }
}
