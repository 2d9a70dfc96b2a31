/*
 * Suspends while the manager from enableAlive() runs initOnlineParams with force set to true.
 */
package com.welsatra.card.vip

import com.welsatra.card.vip.manager.OnlineParamsManager

internal class OnlineParamsFetchCoroutine(private val activity: VipWelcomeActivity) {
    suspend fun run() {
        OnlineParamsManager.enableAlive().initOnlineParams(activity, force = true)
    }
}
