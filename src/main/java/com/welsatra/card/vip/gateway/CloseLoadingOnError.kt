package com.welsatra.card.vip.gateway

/**
 * Closes the gateway's loading dialog when its auto-login fails, and opens the login.
 */
internal class CloseLoadingOnError(private val activity: GatewayActivity) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        activity.closeLoadingDialog()
        activity.startLoginForPush()
    }
}
