/*
 * Runs after an auto login. It refreshes the token and waits for achievements in parallel, then
 * stores the user info and calls resolve, or shows the error view.
 */
package com.welsatra.card.vip.activity

import com.welsatra.card.vip.coroutine.awaitAchievement
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.net.bean.LoginAttrReqBean
import com.welsatra.card.vip.net.call.CallAwaiter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 自动登录后并行刷新 token 与拉取成就信息；刷新成功则保存用户信息并继续，否则显示错误页
 */
internal suspend fun CoroutineScope.resolveAfaterAutoLogin(activity: AnxinGatewayActivity) {
    activity.showLoadingDialog()
    val userInfoDeferred = async {
        val loginCall = activity.mApi.refreshToken(LoginAttrReqBean())
        CallAwaiter.awaitResp(loginCall)
    }
    val userAchievementDeferred = async {
        UserManager.getInstance().awaitAchievement()
    }

    // Both jobs are awaited before the dialog closes, so loading stays visible until the slower
    // one ends. Only the login response decides the outcome.
    val loginResp = userInfoDeferred.await()
    userAchievementDeferred.await()
    activity.closeLoadingDialog()
    if (loginResp.hasData()) {
        UserManager.getInstance().setUserInfo2(loginResp.data)
        activity.resolve()
    } else {
        activity.showErrorView()
    }
}
