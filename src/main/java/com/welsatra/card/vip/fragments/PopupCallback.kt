/*
 * Readiness listener that passes the index data's popup list to the fragment, deferring popup
 * setup until onReady fires.
 */
package com.welsatra.card.vip.fragments

import com.welsatra.card.vip.cache.OnReadyListener
import com.welsatra.card.vip.net.bean.ShoppingRightIndexBean

class PopupCallback(
    private val fragment: ShoppingRightFragment,
    private val bean: ShoppingRightIndexBean
) : OnReadyListener {
    override fun onReady() {
        fragment.initPopup(bean.popupList)
    }
}
