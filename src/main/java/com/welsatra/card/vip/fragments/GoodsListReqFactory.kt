/*
 * Creates the request for the first goods-list page, with ten items per page.
 */
package com.welsatra.card.vip.fragments

import com.welsatra.card.vip.net.bean.GoodsListReqBean

class GoodsListReqFactory : Function0<GoodsListReqBean> {
    override fun invoke(): GoodsListReqBean {
        return GoodsListReqBean().apply {
            pageNo = 1
            pageSize = 10
        }
    }
}
