/*
 * Small helpers for formatting numbers, falling back on empty text, waiting for a web page to
 * finish, and launching coroutines whose failures are logged and passed to a LaunchJobHolder
 * instead of crashing.
 */
package com.welsatra.card.vip.coroutine

import com.welsatra.card.vip.fragments.BaseWebViewFragment
import com.ralradex.base.common.runtime.LogUtils
import java.text.DecimalFormat
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * At most two fraction digits, with trailing zeros dropped: 2.0 becomes "2" and 3.456 becomes
 * "3.46".
 */
val decimalFormat = DecimalFormat("#.##")

/**
 * Both null and "" fall back, so "".firstNonEmpty("x") returns "x".
 */
fun <T: CharSequence> T?.firstNonEmpty(other: T): T {
  if (this.isNullOrEmpty()) return other
  return this
}

fun Number.formatYuan(): String {
  val number = decimalFormat.format(this)
  return "¥$number"
}

fun Number.formatNumber(): String {
  val number = decimalFormat.format(this)
  return number
}

/**
 * 挂起协程，等待网页资源加载完成
 *
 * 如果网页早就加载完成，则立即返回
 */
suspend fun BaseWebViewFragment.awaitWebPageFinished() {
  if (isFinishFirst) {
    // 网页已经加载过了
    return
  }
  // Stays suspended until the registered callback sees its first onPageFinished.
  suspendCoroutine {
    addWebViewClientCallback(WebPageFinishedCallback(it))
  }
}

fun CoroutineScope.launchSafe(
  context: CoroutineContext = EmptyCoroutineContext,
  block: suspend CoroutineScope.() -> Unit,
): LaunchJobHolder {
  val holder = LaunchJobHolder()
  // The handler is registered under the standard CoroutineExceptionHandler key.
  val exceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler)
  // 此处需要添加异常处理器，阻止默认throw异常
  holder.job = launch(context + exceptionHandler) {
    // Catching Throwable also catches CancellationException, so a cancelled block is reported
    // through cancelWith as well.
    try {
      block.invoke(this)
    } catch (e: Throwable) {
      LogUtils.error("CoroutineScope", "exception has been catch ", e)
      holder.cancelWith(e)
    }
  }
  // The holder comes back at once, so a failure that happens before bindCallback stays stored in
  // throwable.
  return holder
}
