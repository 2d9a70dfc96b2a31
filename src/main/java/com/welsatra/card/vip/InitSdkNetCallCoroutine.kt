/*
 * Loads online parameters for the application instance, passing true, within the caller's
 * coroutine.
 */
package com.welsatra.card.vip

import com.welsatra.card.vip.manager.OnlineParamsManager

import kotlinx.coroutines.CoroutineScope

//网络化
internal suspend fun CoroutineScope.initSdkNetCallCoroutine(){
    OnlineParamsManager.getInstance().initOnlineParams(BcBuyApplication.getInstance()!!, true)
}
