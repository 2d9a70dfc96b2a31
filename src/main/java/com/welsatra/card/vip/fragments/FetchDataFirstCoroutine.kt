/*
 * Wraps the first data fetch between showing and closing the loading dialog.
 */
package com.welsatra.card.vip.fragments

private suspend fun ShoppingRightFragment.fetchDataFirstCoroutine() {
    showLoadingDialog()
    fetchData()
    closeLoadingDialog()
}
