/*
 * Suspend step that picks which recommended-goods loader to run on the fragment from the goods'
 * platform code.
 */
package com.welsatra.card.vip.fragments

import com.welsatra.card.vip.bean.MultiPlatformGoods

class RecommendedListCoroutine(
    private val goods: MultiPlatformGoods,
    private val fragment: IGoodsDetailsFragment
) {
    suspend operator fun invoke() {
        // Other platform values load nothing
        when (goods.platform) {
            // Codes 1 and 4 share the same loader; for example, platform 4 runs
            // getTbRecommendedList.
            1, 4 -> fragment.getTbRecommendedList()
            3 -> fragment.getPddRecommendedList()
            2 -> fragment.getJdRecommendedList()
        }
    }
}
