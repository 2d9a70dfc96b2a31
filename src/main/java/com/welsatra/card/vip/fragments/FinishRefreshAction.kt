/*
 * Adapts a refresh layout into a Boolean callback that ends the refresh animation, whatever flag
 * it receives.
 */
package com.welsatra.card.vip.fragments

import com.scwang.smartrefresh.layout.api.RefreshLayout

class FinishRefreshAction(private val refreshLayout: RefreshLayout) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        refreshLayout.finishRefresh()
    }
}
