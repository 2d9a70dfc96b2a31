package com.welsatra.card.vip.net.call

import d.a.a.a.c.a.c_2
import d.a.a.a.c.a.j
import d.a.a.a.c.a.k
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.H
import retrofit2.d_2

class RawRespCallback<D>(private val continuation: Continuation<Resp<D>>) : j {
    /**
     * code is fixed at 0, so isSuccess depends only on httpCode being 200.
     */
    override fun a(call: c_2?, response: H<D?>?) {
        continuation.resume(
            Resp(
                response?.a(),
                code = 0,
                httpCode = response?.b() ?: 10000
            )
        )
    }

    override fun a(call: d_2<D>?, throwable: Throwable?) {
        when (throwable) {
            is k -> {
                // Codes of 600 and above become httpCode 200 while code keeps the raw value, as in
                // RespBeanCallback.
                val httpExceptionCode = if (throwable.code() < 600) throwable.code() else 200
                continuation.resume(Resp<D>(t = throwable, code = throwable.code(), msg = throwable.message, httpCode = httpExceptionCode))
            }
            else -> continuation.resumeWithException(throwable!!)
        }
    }
}
