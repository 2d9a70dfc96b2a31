/*
 * Callback that finishes the layout's refresh whenever it is invoked and ignores its boolean
 * argument.
 */
package com.welsatra.card.vip.fragments

import com.scwang.smartrefresh.layout.api.RefreshLayout

class RefreshFinisher(private val refreshLayout: RefreshLayout) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        refreshLayout.finishRefresh()
    }
}
