/*
 * Turns the callback-based achievement fetch into a coroutine result: success resumes the caller
 * with the bean, which may be null, and failure resumes it with an exception.
 */
package com.welsatra.card.vip.coroutine

import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.net.bean.AchievementInfoRespBean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class AchievementContinuation(private val continuation: Continuation<AchievementInfoRespBean?>) :
  UserManager.AchievementCallback {

  override fun onResult(success: Boolean, bean: AchievementInfoRespBean?) {
    if (success) {
      continuation.resume(bean)
    } else {
      // The callback gives no failure detail, so the message is fixed.
      val excp = RuntimeException("unknown error")
      continuation.resumeWithException(excp)
    }
  }
}
