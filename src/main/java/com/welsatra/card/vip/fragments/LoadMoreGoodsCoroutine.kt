/*
 * Suspending wrapper that loads the next goods page without showing a loading dialog.
 */
package com.welsatra.card.vip.fragments

private suspend fun ShoppingRightFragment.loadMoreGoodsCoroutine() {
    loadMoreGoodsList()
}
