/*
 * A fire-and-forget continuation that ignores successful values and prints failures' stack traces.
 */
package com.welsatra.card.vip.coroutine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class PrintingContinuation<T> : ResultContinuation<T>() {

  override fun onFailure(exception: Throwable) {
    exception.printStackTrace()
  }

  /**
   * An empty context carries no dispatcher or job.
   */
  override val context: CoroutineContext
    get() = EmptyCoroutineContext

  override fun onSuccess(value: T) {
    // 忽略
  }
}
