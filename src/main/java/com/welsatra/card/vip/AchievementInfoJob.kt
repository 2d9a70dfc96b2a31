/*
 * Wraps getAchievementInfo() as one of AutoLoginLaunchCoroutine's two concurrent tasks.
 */
package com.welsatra.card.vip

internal class AchievementInfoJob(private val activity: MainActivity) {
    fun run() {
        activity.getAchievementInfo()
    }
}
