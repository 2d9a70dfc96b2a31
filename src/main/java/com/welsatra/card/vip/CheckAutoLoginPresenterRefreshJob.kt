package com.welsatra.card.vip

/**
 * Makes the same presenter.loadGoodsData() call as AutoLoginPresenterRefreshJob, but in the sequenced path.
 */
internal class CheckAutoLoginPresenterRefreshJob(private val activity: MainActivity) {
    fun run() {
        activity.presenter.loadGoodsData()
    }
}
