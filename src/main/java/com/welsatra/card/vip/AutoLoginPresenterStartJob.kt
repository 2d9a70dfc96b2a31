package com.welsatra.card.vip

/**
 * Wraps presenter.loadLoginAttrs(). AutoLoginSequenceCoroutine awaits this before starting its other tasks.
 */
internal class AutoLoginPresenterStartJob(private val activity: MainActivity) {
    fun run() {
        activity.presenter.loadLoginAttrs()
    }
}
