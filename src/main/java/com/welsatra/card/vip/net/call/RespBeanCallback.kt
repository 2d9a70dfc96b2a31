package com.welsatra.card.vip.net.call

import com.welsatra.card.vip.net.bean.RespBean
import delegate.net.http.client.call.core.ApiCall
import delegate.net.http.client.call.core.ApiCallback
import delegate.net.http.client.call.core.ApiException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Response

/**
 * Resumes the continuation with a [Resp] built from a [RespBean] response
 */
class RespBeanCallback<P, D>(private val continuation: Continuation<Resp<D>>) : ApiCallback<P, RespBean<D>> {
    /**
     * A missing response or body falls back to 10000, which isSuccess treats as failure.
     */
    override fun onSuccess(call: ApiCall<P, RespBean<D>>?, response: Response<RespBean<D>>?) {
        val data = response?.body()?.data
        val respBean = response?.body()
        continuation.resume(
            Resp(
                data,
                code = respBean?.code ?: 10000,
                httpCode = response?.code() ?: 10000
            )
        )
    }

    override fun onFailure(call: Call<RespBean<D>>?, throwable: Throwable?) {
        // Other throwables resume the coroutine with an exception instead of a Resp.
        when (throwable) {
            is ApiException -> {
                // For ApiException, codes of 600 and above become httpCode 200 while code keeps the raw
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
