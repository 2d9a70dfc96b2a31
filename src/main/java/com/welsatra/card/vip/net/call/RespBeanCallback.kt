package com.welsatra.card.vip.net.call

import com.welsatra.card.vip.net.bean.RespBean
import d.a.a.a.c.a.c_2
import d.a.a.a.c.a.j
import d.a.a.a.c.a.k
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.H
import retrofit2.d_2

/**
 * Resumes the continuation with a [Resp] built from a [RespBean] response
 */
class RespBeanCallback<D>(private val continuation: Continuation<Resp<D>>) : j {
    /**
     * A missing response or body falls back to 10000, which isSuccess treats as failure.
     */
    override fun a(call: c_2?, response: H<RespBean<D>?>?) {
        val data = response?.a()?.data
        val respBean = response?.a()
        continuation.resume(
            Resp(
                data,
                code = respBean?.code ?: 10000,
                httpCode = response?.b() ?: 10000
            )
        )
    }

    override fun a(call: d_2<RespBean<D>>?, throwable: Throwable?) {
        // Other throwables resume the coroutine with an exception instead of a Resp.
        when (throwable) {
            is k -> {
                // For k, codes of 600 and above become httpCode 200 while code keeps the raw
                // value. For example, 601 gives httpCode 200 and code 601, so isSuccess stays
                // false.
                val httpExceptionCode = if (throwable.code() < 600) throwable.code() else 200
                continuation.resume(Resp<D>(t = throwable, code = throwable.code(), msg = throwable.message,
                    httpCode = httpExceptionCode))
            }
            else -> continuation.resumeWithException(throwable!!)
        }
    }

}
