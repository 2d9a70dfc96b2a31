/*
 * Runs block inside a liveData scope and emits one Result: the block's own Result, or
 * Result.failure when it throws an Exception.
 */
package com.welsatra.card.vip.accountlogin

import androidx.lifecycle.LiveDataScope

/**
 * 在 liveData 协程块中执行 block，捕获异常并 emit Result.failure。
 */
internal suspend fun <T> fireLiveDataCoroutine(
    scope: LiveDataScope<Result<T>>,
    block: suspend () -> Result<T>
) {
    val result = try {
        block()
    } catch (e: Exception) {
        Result.failure(e)
    }
    scope.emit(result)
}
