/*
 * Wraps a suspend call that hands the index data's web view URL, possibly null, to the fragment.
 */
package com.welsatra.card.vip.fragments

import com.welsatra.card.vip.net.bean.ShoppingRightIndexBean

class InitWebViewCoroutine(
    private val fragment: ShoppingRightFragment,
    private val indexBean: ShoppingRightIndexBean
) {
    suspend operator fun invoke() {
        fragment.initWebView(indexBean.webviewUrl)
    }
}
