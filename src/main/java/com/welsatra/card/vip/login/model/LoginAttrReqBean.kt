/*
 * Builds the install attribution list for a login request by reading AttributionManager once at
 * construction. The package attribution goes first, then each deep link entry, then each clipboard
 * entry.
 */
package com.welsatra.card.vip.login.model

import com.welsatra.card.vip.manager.AttributionManager

/**
 * 登录请求中携带的安装归因参数
 */
open class LoginAttrReqBean {

    //客户端Attribution中携带的渠道参数给我们
    var install_attr: MutableList<Map<String, String?>?> = mutableListOf()

    init {
        val manger = AttributionManager.getInstance()
        val pkgMap = manger.pkgAttr.toParamMap()
        install_attr.add(pkgMap)
        // If either list is null, nothing is added for it. A null entry inside a list is added as
        // a null map.
        val deepLinkList  = manger.getDeepLinkAttr()?.map {
            it?.toParamMap()
        }
        val clipboardLinkList  = manger.getClipboardAttr()?.map {
            it?.toParamMap()
        }
        deepLinkList?.forEach {
            install_attr.add(it)
        }
        clipboardLinkList?.forEach {
            install_attr.add(it)
        }
    }
}
