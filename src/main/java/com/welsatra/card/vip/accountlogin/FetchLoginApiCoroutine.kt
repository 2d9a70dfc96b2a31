/*
 * Suspending call to VisitorLoginNetWork.loginByUnion whose response is returned as
 * Result.success.
 */
package com.welsatra.card.vip.accountlogin

import com.welsatra.card.vip.login.model.LoginByUnionReqBean
import com.welsatra.card.vip.login.network.VisitorLoginNetWork
import com.welsatra.card.vip.net.bean.RespBean
import com.welsatra.card.vip.net.bean.UserInfo

/**
 * 协程版 fetchLoginApi：直接发起网络请求，
 * 返回 Result<RespBean<UserInfo>>，异常统一包装为 RuntimeException。
 */
internal suspend fun fetchLoginApiCoroutine(
    reqBean: LoginByUnionReqBean
): Result<RespBean<UserInfo>> {
    return try {
        val resp = VisitorLoginNetWork.loginByUnion(reqBean)
        Result.success(resp)
    } catch (e: Throwable) {
        // Any Throwable becomes a RuntimeException holding only the original message, so the
        // original exception and its stack trace are not carried along.
        Result.failure(RuntimeException(e.message))
    }
}
