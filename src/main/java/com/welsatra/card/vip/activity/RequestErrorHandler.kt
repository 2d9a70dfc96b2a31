/*
 * Request failure callback: it is skipped when the owner is inactive; otherwise it closes loading
 * and forwards the throwable's message to onError.
 */
package com.welsatra.card.vip.activity

class RequestErrorHandler(private val owner: MultiPlatformGoodsDetailActivity) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (!owner.isActive) {
            return
        }
        owner.closeLoadingDialog()
        owner.onError(throwable.message ?: "")
    }
}
