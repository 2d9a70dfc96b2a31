/*
 * Loads login attributes first. Then it runs SDK init or session-token verification, the goods
 * refresh and the achievement fetch together.
 */
package com.welsatra.card.vip

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class AutoLoginSequenceCoroutine(private val activity: MainActivity) {
    suspend fun run(scope: CoroutineScope) {
        // This is awaited on its own, so the three later tasks start only after loadLoginAttrs()
        // returns.
        scope.async { AutoLoginPresenterStartJob(activity).run() }.await()
        listOf(
            scope.async { SdkInitJob(activity).run() },
            scope.async { CheckAutoLoginPresenterRefreshJob(activity).run() },
            scope.async { CheckAutoLoginAchievementJob(activity).run() },
        ).awaitAll()
    }
}
