/*
 * After login, refreshes the token and fetches achievements side by side behind a loading dialog,
 * then stores the refreshed user info and resolves the gateway.
 */
package com.welsatra.card.vip.gateway

import com.welsatra.card.vip.coroutine.awaitAchievement
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.net.bean.LoginAttrReqBean
import com.welsatra.card.vip.net.call.CallAwaiter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

private suspend fun CoroutineScope.resolveAfterLoginSuspend(activity: SolmedexGatewayActivity) {
  activity.showLoadingDialog()
  // Both async blocks start before either is awaited, so the two requests run at the same time.
  val rsp = kotlin.run {
    val userInfoDeferred = async {
      val api = activity.mApi
      // 刷新一下用户token
      val call = api.refreshToken(LoginAttrReqBean())
      CallAwaiter.awaitResp(call)
    }
    val userAchievementDeferred = async {
      UserManager.getInstance().awaitAchievement()
    }
    val rsp = userInfoDeferred.await()
    // await rethrows if the achievement fetch failed, so the code below does not run.
    val infoRespBean = userAchievementDeferred.await()
    rsp
  }
  // Reached only when both awaits return normally.
  activity.closeLoadingDialog()
  // With no data, nothing is stored and resolve is never called.
  if (rsp.hasData()) {
    val data = rsp.data
    UserManager.getInstance().setUserInfo2(data)
    activity.resolve()
  }
}
