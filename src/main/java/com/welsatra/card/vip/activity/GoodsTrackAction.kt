/*
 * Function object that reports a recommended-item click with the goods' platformGoodsId and a
 * fixed platform tag.
 */
package com.welsatra.card.vip.activity

import com.welsatra.card.vip.bean.MultiPlatformGoods
import com.ralradex.analytics.events.PageEvents

object GoodsTrackAction : (MultiPlatformGoods) -> Unit {

    override fun invoke(goods: MultiPlatformGoods) {
        PageEvents.GoodsDetailEvents.clickRecommend(goods.platformGoodsId,"tb")
    }
}
