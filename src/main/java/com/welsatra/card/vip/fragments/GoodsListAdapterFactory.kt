/*
 * Builds a linear-layout GoodsListAdapter over the fragment's goodsList, setting a client view URL
 * and the "goods_detail" page on it.
 */
package com.welsatra.card.vip.fragments

import com.welsatra.card.vip.adapter.GoodsListAdapter

class GoodsListAdapterFactory(
    private val fragment: ShoppingRightFragment
) : Function0<GoodsListAdapter> {
    override fun invoke(): GoodsListAdapter {
        return GoodsListAdapter(fragment.goodsList, GoodsListAdapter.GoodsLayout.LINEAR).apply {
            setViewUrl("client://shop_privilege_view/")
            setPage("goods_detail")
        }
    }
}
