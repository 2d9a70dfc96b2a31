/*
 * Bridges an ApiCallback to a suspended coroutine, resuming it once with a Resp whose data is the
 * response body as it comes.
 */
package com.welsatra.card.vip.net.call

import delegate.net.http.client.call.core.ApiCall
import delegate.net.http.client.call.core.ApiCallback
import delegate.net.http.client.call.core.ApiException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import retrofit2.Call
import retrofit2.Response

class RawRespCallback<P, D>(private val continuation: Continuation<Resp<D>>) : ApiCallback<P, D> {
    /**
     * A success always carries code 0, so isSuccess then depends only on the HTTP status.
     */
    override fun onSuccess(call: ApiCall<P, D>?, response: Response<D>?) {
        continuation.resume(
            Resp(
                response?.body(),
                code = 0,
                httpCode = response?.code() ?: 10000
            )
        )
    }

    override fun onFailure(call: Call<D>?, throwable: Throwable?) {
        when (throwable) {
            is ApiException -> {
                // Codes below 600 stay as the HTTP code; for example, 404 gives httpCode 404,
                // while 700 gives httpCode 200 with code 700.
                val httpExceptionCode = if (throwable.code() < 600) throwable.code() else 200
                continuation.resume(Resp<D>(t = throwable, code = throwable.code(), msg = throwable.message, httpCode = httpExceptionCode))
            }
            else -> continuation.resumeWithException(throwable!!)
        }
    }
}
