/*
 * Error callback for seckill requests that shows a network-error retry toast, then closes the
 * fragment's loading dialog.
 */
package com.welsatra.card.vip.fragments

import com.welsatra.card.vip.R

/**
     * 网络错误处理
     */
    class SeckillNetworkErrorHandler(
        private val fragment: SeckillGoodsDetailFragment
    ) : Function1<Throwable, Unit> {
        override fun invoke(p1: Throwable) {
            fragment.showToast(fragment.getString(R.string.str_seckill_network_error_retry))
            fragment.closeLoadingDialog()
        }
    }
