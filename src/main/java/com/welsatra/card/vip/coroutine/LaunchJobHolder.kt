/*
 * Connects a launched job to a failure callback. launchSafe sets job and reports caught errors
 * through cancelWith, and callers attach the handler with bindCallback.
 */
package com.welsatra.card.vip.coroutine

import kotlinx.coroutines.Job

class LaunchJobHolder {
  var throwableCallback: ((Throwable) -> Unit)? = null
  var throwable: Throwable? = null
  lateinit var job: Job

  fun cancelWith(throwable: Throwable) {
    this.throwable = throwable
    invokeCallback()
  }

  fun bindCallback(throwableCallback: (Throwable) -> Unit): Job {
    this.throwableCallback = throwableCallback
    return job
  }

  fun invokeCallback() {
    // Delivers only when both values are set, then clears the error so it is reported once.
    val th = throwable ?: return
    val cb = throwableCallback ?: return
    cb.invoke(th)
    throwable = null
  }
}
