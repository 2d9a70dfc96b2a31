/*
 * A coroutine context element that logs uncaught coroutine exceptions with their message instead
 * of letting the default handler rethrow them.
 */
package com.welsatra.card.vip.coroutine

import com.ralradex.base.common.runtime.LogUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * key must be the CoroutineExceptionHandler key, or the runtime will not find this handler.
 */
class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) :
  AbstractCoroutineContextElement(key),
  CoroutineExceptionHandler {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    val msg = exception.message
    LogUtils.error("CoroutineScope", msg, exception)
  }
}
