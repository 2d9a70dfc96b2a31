/*
 * Suspend step that refetches one goods item by its id and context, reports success or failure,
 * then rebuilds the screen.
 */
package com.welsatra.card.vip.fragments

import com.welsatra.card.vip.bean.MultiPlatformGoods
import com.welsatra.card.vip.net.bean.MultiPlatformGoodsReq
import com.welsatra.card.vip.net.call.CallAwaiter

class RefreshGoodsCoroutine(
    private val fragment: IGoodsDetailsFragment,
    private val block: ((Boolean) -> Unit)?
) {
    suspend operator fun invoke() {
        val resp = CallAwaiter.awaitResp(
            fragment.api
                .getMultiPlatformGoods(MultiPlatformGoodsReq(fragment.goods.goodsId, fragment.goods.context))
        )
        // A success response with null data counts as failure, so initData never receives null.
        if (resp.isSuccess() && resp.data != null) {
            // The callback is told true before initData runs, so it has already fired if initData
            // throws.
            block?.invoke(true)
            fragment.initData(resp.data as MultiPlatformGoods)
        } else {
            block?.invoke(false)
        }
    }
}
