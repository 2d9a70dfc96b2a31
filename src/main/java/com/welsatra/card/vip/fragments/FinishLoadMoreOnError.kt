/*
 * Error callback that ends a SmartRefreshLayout load-more as failed, ignoring the throwable it
 * receives.
 */
package com.welsatra.card.vip.fragments

import com.scwang.smartrefresh.layout.SmartRefreshLayout

private class FinishLoadMoreOnError(
    private val layout: SmartRefreshLayout
) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        layout.finishLoadMore(false)
    }
}
