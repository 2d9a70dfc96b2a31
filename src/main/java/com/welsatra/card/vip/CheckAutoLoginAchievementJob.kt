/*
 * Makes the same getAchievementInfo() call as AchievementInfoJob, but in the sequenced path.
 */
package com.welsatra.card.vip

internal class CheckAutoLoginAchievementJob(private val activity: MainActivity) {
    fun run() {
        activity.getAchievementInfo()
    }
}
