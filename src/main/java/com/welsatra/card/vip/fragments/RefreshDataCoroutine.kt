/*
 * Refetches the fragment's data without the loading dialog used on the first load.
 */
package com.welsatra.card.vip.fragments

private suspend fun ShoppingRightFragment.refreshDataCoroutine() {
    fetchData()
}
