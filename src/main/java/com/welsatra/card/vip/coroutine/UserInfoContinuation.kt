/*
 * Turns the user-info callback into a coroutine result: success resumes with the info, possibly
 * null, and failure resumes with a RuntimeException holding the callback's message, which may be
 * null.
 */
package com.welsatra.card.vip.coroutine

import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.net.bean.UserInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class UserInfoContinuation(private val continuation: Continuation<UserInfo?>) :
  UserManager.UserInfoCallback {

  override fun onResult(success: Boolean, info: UserInfo?, msg: String?) {
    if (success) {
      continuation.resume(info)
    } else {
      val excp = RuntimeException(msg)
      continuation.resumeWithException(excp)
    }
  }
}
