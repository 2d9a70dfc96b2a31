/*
 * Starts the goods-data refresh and the achievement fetch together in the caller's scope, and
 * suspends until both finish.
 */
package com.welsatra.card.vip

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class AutoLoginLaunchCoroutine(private val activity: MainActivity) {
    suspend fun run(scope: CoroutineScope) {
        // awaitAll fails as soon as either task fails.
        listOf(
            scope.async { AutoLoginPresenterRefreshJob(activity).run() },
            scope.async { AchievementInfoJob(activity).run() },
        ).awaitAll()
    }
}
