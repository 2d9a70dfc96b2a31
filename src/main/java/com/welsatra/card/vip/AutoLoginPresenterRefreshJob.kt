package com.welsatra.card.vip

/**
 * Wraps presenter.loadGoodsData() as one of the two concurrent tasks in AutoLoginLaunchCoroutine.
 */
internal class AutoLoginPresenterRefreshJob(private val activity: MainActivity) {
    fun run() {
        activity.presenter.loadGoodsData()
    }
}
