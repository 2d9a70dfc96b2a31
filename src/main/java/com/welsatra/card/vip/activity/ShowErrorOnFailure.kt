/*
 * Failure callback that closes the gateway activity's loading dialog and shows its error view.
 */
package com.welsatra.card.vip.activity

internal class ShowErrorOnFailure(private val activity: AnxinGatewayActivity) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        activity.run {
            closeLoadingDialog()
            showErrorView()
        }
    }
}
