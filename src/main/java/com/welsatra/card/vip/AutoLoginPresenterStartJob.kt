package com.welsatra.card.vip

/**
 * Wraps presenter.b(). AutoLoginSequenceCoroutine awaits this before starting its other tasks.
 */
internal class AutoLoginPresenterStartJob(private val activity: MainActivity) {
    fun run() {
        activity.presenter.b()
    }
}
