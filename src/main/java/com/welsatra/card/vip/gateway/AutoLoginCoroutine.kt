package com.welsatra.card.vip.gateway

import com.welsatra.card.vip.coroutine.awaitAchievement
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.net.bean.LoginAttrReqBean
import com.welsatra.card.vip.net.call.CallAwaiter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * The gateway's auto-login: refreshes the token and loads the achievements in parallel, then
 * resolves the link. Without user data the login opens instead; a failure ends in
 * CloseLoadingOnError.
 */
internal class AutoLoginCoroutine(private val activity: GatewayActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.showLoadingDialog()
        val userInfoDeferred = scope.async {
            CallAwaiter.awaitResp(activity.mApi.refreshToken(LoginAttrReqBean()))
        }
        val achievementDeferred = scope.async {
            UserManager.getInstance().awaitAchievement()
        }
        val loginResp = userInfoDeferred.await()
        achievementDeferred.await()
        activity.closeLoadingDialog()
        if (loginResp.hasData()) {
            UserManager.getInstance().setUserInfo2(loginResp.data)
            activity.resolve()
        } else {
            activity.startLoginForPush()
        }
    }
}
