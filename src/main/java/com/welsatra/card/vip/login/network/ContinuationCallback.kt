package com.welsatra.card.vip.login.network

import d.a.a.a.c.a.c_2
import d.a.a.a.c.a.j
import kotlin.coroutines.Continuation
import retrofit2.H
import retrofit2.d_2

// 定义一个简单的 Callback 实现，将回调转换成挂起恢复（或异常）
class ContinuationCallback<P, D>(private val continuation: Continuation<D>) :
    j<P, D> {
    /**
     * A missing response or a null body resumes with a RuntimeException, so a successful resume
     * never carries a null value.
     */
    override fun a(call: c_2<P, D>?, response: H<D>?) {
        val body = response?.a()
        if (body != null) {
            continuation.resumeWith(Result.success(body))
        } else {
            // 响应体为空时按异常恢复
            continuation.resumeWith(Result.failure(RuntimeException("response body is null")))
        }
    }

    override fun a(call: d_2<D>?, error: Throwable?) {
        continuation.resumeWith(Result.failure(error!!))
    }
}
