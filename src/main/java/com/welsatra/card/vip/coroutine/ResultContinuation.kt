/*
 * Splits a continuation's Result into success and failure callbacks for subclasses.
 */
package com.welsatra.card.vip.coroutine

import kotlin.coroutines.Continuation

abstract class ResultContinuation<T> : Continuation<T> {

  abstract fun onSuccess(value: T)
  abstract fun onFailure(exception: Throwable)

  override fun resumeWith(result: Result<T>) {
    val exception = result.exceptionOrNull()
    if (exception == null) {
      // The unchecked cast lets a null success value through when T is nullable.
      onSuccess(result.getOrNull() as T)
    } else {
      onFailure(exception)
    }
  }
}
