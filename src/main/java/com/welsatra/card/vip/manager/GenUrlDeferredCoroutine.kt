/*
 * Holds the arguments for one convertUrl call, so GenUrlCoroutine can run that call as an async
 * job; the arguments are forwarded unchanged.
 */
package com.welsatra.card.vip.manager

import com.welsatra.card.vip.net.call.Resp
import com.welsatra.card.vip.net.bean.GenResourceUrlResp
import com.welsatra.card.vip.constants.PlatformType

internal class GenUrlDeferredCoroutine(
    private val thirdAppLinkManager: ThirdAppLinkManager,
    private val url: String,
    private val promoPosition: String,
    private val platform: PlatformType,
    private val isActivityUrl: Boolean
) {
    // 生成 url
    suspend fun run(): Resp<GenResourceUrlResp> =
        thirdAppLinkManager.convertUrl(url, promoPosition, platform, isActivityUrl)
}
