/*
 * Error callback that logs the throwable under the "IFragment" tag, closes the loading dialog, and
 * then shows the fragment's error view.
 */
package com.welsatra.card.vip.fragments

import com.ralradex.base.common.runtime.LogUtils

private class ShowErrorHandler(
    private val fragment: ShoppingRightFragment
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        LogUtils.error("IFragment", error.message, error)
        fragment.closeLoadingDialog()
        fragment.showErrorView()
    }
}
