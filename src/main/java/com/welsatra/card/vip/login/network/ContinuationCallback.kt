/*
 * Turns an ApiCallback into the resumption of a suspended coroutine: a non-null body resumes with
 * that body, and an empty body or a failure resumes with an exception. Each instance must get
 * exactly one callback, because a Kotlin continuation can be resumed only once.
 */
package com.welsatra.card.vip.login.network

import delegate.net.http.client.call.core.ApiCall
import delegate.net.http.client.call.core.ApiCallback
import kotlin.coroutines.Continuation
import retrofit2.Call
import retrofit2.Response

// 定义一个简单的 Callback 实现，将回调转换成挂起恢复（或异常）
class ContinuationCallback<P, D>(private val continuation: Continuation<D>) :
    ApiCallback<P, D> {
    /**
     * A missing Response and a Response with a null body are handled the same way: both resume
     * with the RuntimeException.
     */
    override fun onSuccess(call: ApiCall<P, D>?, response: Response<D>?) {
        val body = response?.body()
        if (body != null) {
            continuation.resumeWith(Result.success(body))
        } else {
            // 响应体为空时按异常恢复
            continuation.resumeWith(Result.failure(RuntimeException("response body is null")))
        }
    }

    override fun onFailure(call: Call<D>?, error: Throwable?) {
        // If the error is null, error!! throws a NullPointerException here and the continuation is
        // not resumed.
        continuation.resumeWith(Result.failure(error!!))
    }
}
