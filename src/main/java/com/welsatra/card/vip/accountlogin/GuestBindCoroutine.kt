/*
 * Suspending account-bind request shaped like fetchLoginApiCoroutine, but sent through
 * VisitorLoginNetWork.loginByUnionAlt.
 */
package com.welsatra.card.vip.accountlogin

import com.welsatra.card.vip.login.model.LoginByUnionReqBean
import com.welsatra.card.vip.login.network.VisitorLoginNetWork
import com.welsatra.card.vip.net.bean.RespBean
import com.welsatra.card.vip.net.bean.UserInfo

/**
 * 协程版游客绑定账号：直接发起网络请求，返回 Result。
 *
 * 调用 loginByUnionAlt，区别于 [fetchLoginApiCoroutine] 的 loginByUnion。
 */
internal suspend fun guestBindCoroutine(
    reqBean: LoginByUnionReqBean
): Result<RespBean<UserInfo>> {
    return try {
        val resp = VisitorLoginNetWork.loginByUnionAlt(reqBean)
        Result.success(resp)
    } catch (e: Throwable) {
        // Failures get the same wrapping as fetchLoginApiCoroutine: a new RuntimeException built
        // from the message alone.
        Result.failure(RuntimeException(e.message))
    }
}
