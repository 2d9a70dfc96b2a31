/*
 * Suspending wrappers that wait on user-info and achievement callbacks from UserManager.
 */
package com.welsatra.card.vip.coroutine

import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.net.bean.AchievementInfoRespBean
import com.welsatra.card.vip.net.bean.UserInfo
import kotlin.coroutines.suspendCoroutine

suspend fun UserManager.awaitUserInfo(): UserInfo? {
  // suspendCoroutine needs exactly one callback: a second resume throws IllegalStateException, and
  // no call leaves the coroutine suspended.
  return suspendCoroutine { continuation ->
    fetchUserInfo(UserInfoContinuation(continuation))
  }
}

suspend fun UserManager.awaitAchievement(): AchievementInfoRespBean? {
  return suspendCoroutine { continuation ->
    fetchAchievement(AchievementContinuation(continuation))
  }
}
