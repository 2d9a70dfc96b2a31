/*
 * Wraps a suspend call that loads the goods list for the first bottom tab of the index data.
 */
package com.welsatra.card.vip.fragments

import com.welsatra.card.vip.net.bean.ShoppingRightIndexBean

class InitGoodsListCoroutine(
    private val fragment: ShoppingRightFragment,
    private val indexBean: ShoppingRightIndexBean
) {
    suspend operator fun invoke() {
        // An absent or empty tab list passes a null tab id.
        fragment.initGoodsList(indexBean.bottomTabList?.firstOrNull()?.tabId)
    }
}
