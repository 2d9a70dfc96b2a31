/*
 * Closes the gateway activity's loading dialog on any error and ignores the error itself.
 */
package com.welsatra.card.vip.gateway

private class LoadingCloseHandler(private val activity: SolmedexGatewayActivity) :
  (Throwable) -> Unit {

  override fun invoke(it: Throwable) {
    activity.closeLoadingDialog()
  }
}
