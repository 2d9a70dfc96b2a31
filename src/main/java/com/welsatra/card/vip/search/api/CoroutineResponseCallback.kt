/*
 * Adapts the HTTP client's callback interface to a suspended coroutine, resuming it with the
 * response body on success or with an exception otherwise.
 */
package com.welsatra.card.vip.search.api

import delegate.net.http.client.call.core.ApiCall
import delegate.net.http.client.call.core.ApiCallback
import retrofit2.Call
import retrofit2.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 描述 : 网络请求异步操作挂起回调方法
 */
internal class CoroutineResponseCallback<P, T>(
    private val continuation: Continuation<T>
) : ApiCallback<P, T> {

    override fun onSuccess(
        call: ApiCall<P, T>?,
        response: Response<T>?
    ) {
        val body = response?.body()
        // A missing response or a null body is not treated as success: the caller's suspension
        // ends with a RuntimeException instead of receiving null.
        if (body != null) {
            @Suppress("UNCHECKED_CAST")
            continuation.resume(body as T)
        } else {
            continuation.resumeWithException(
                RuntimeException(
                    "response body is null",
                )
            )
        }
    }

    override fun onFailure(
        call: Call<T>?,
        t: Throwable?
    ) {
        continuation.resumeWithException(t!!)
    }
}
