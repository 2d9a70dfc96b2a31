package com.welsatra.card.vip.net.call

import com.welsatra.card.vip.net.bean.RespBean
import delegate.net.http.client.call.core.ApiFactory
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until the callback resumes. ApiException failures return as Resp, and other
 * throwables are thrown.
 */
suspend fun <P, D> ApiFactory<P, RespBean<D>>.awaitResp(): Resp<D> = suspendCoroutine { c ->
    enqueue(
        RespBeanCallback(
            c
        )
    )
}

suspend fun <P, D> ApiFactory<P, D>.awaitRaw(): Resp<D> = suspendCoroutine { c ->
    enqueue(
        RawRespCallback(
            c
        )
    )
}

/** The awaits for callers that name the call as an argument. */
object CallAwaiter {
    suspend fun <P, D> awaitResp(call: ApiFactory<P, RespBean<D>>): Resp<D> = call.awaitResp()
}
