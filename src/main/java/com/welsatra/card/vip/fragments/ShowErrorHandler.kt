package com.welsatra.card.vip.fragments

import com.ralradex.base.common.runtime.LogUtils

private class ShowErrorHandler(
    private val fragment: ShoppingRightFragment
) : Function1<Throwable, Unit> {
    /**
     * Logs under the IFragment tag, then dismisses the dialog and shows the error view.
     */
    override fun invoke(p1: Throwable) {
        LogUtils.error("IFragment", p1.message, p1)
        fragment.closeLoadingDialog()
        fragment.showErrorView()
    }
}
