/*
 * Result callback that finishes the refresh on the given RefreshLayout, whatever Boolean arrives.
 */
package com.welsatra.card.vip.fragments

import com.scwang.smartrefresh.layout.api.RefreshLayout

private class FinishRefreshOnResult(
    private val refreshLayout: RefreshLayout
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        refreshLayout.finishRefresh()
    }
}
