/*
 * Behaves like FinishRefreshOnResult: it finishes the refresh on the given RefreshLayout and
 * ignores the Boolean passed in.
 */
package com.welsatra.card.vip.fragments

import com.scwang.smartrefresh.layout.api.RefreshLayout

private class FinishRefreshOnResultAlt(
    private val refreshLayout: RefreshLayout
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        refreshLayout.finishRefresh()
    }
}
