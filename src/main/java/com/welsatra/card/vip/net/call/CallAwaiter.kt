package com.welsatra.card.vip.net.call

import com.welsatra.card.vip.net.bean.RespBean
import d.a.a.a.c.a.o
import kotlin.coroutines.suspendCoroutine

/**
 * This suspends until the callback resumes. k failures return as Resp, and other throwables are
 * thrown.
 */
suspend fun <P, D> o<P, RespBean<D>>.awaitResp(): Resp<D> = suspendCoroutine { c ->
    a(
        RespBeanCallback(
            c
        )
    )
}

suspend fun <P, D> o<P, D>.awaitRaw(): Resp<D> = suspendCoroutine { c ->
    a(
        RawRespCallback(
            c
        )
    )
}
