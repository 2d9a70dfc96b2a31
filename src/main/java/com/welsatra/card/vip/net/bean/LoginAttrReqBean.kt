/*
 * Builds the install attribution list once, at construction: the package attribution comes first,
 * then each deep-link and clipboard attribution as a parameter map.
 */
package com.welsatra.card.vip.net.bean

import com.welsatra.card.vip.manager.AttributionManager

open class LoginAttrReqBean {


    var install_attr: MutableList<Map<String, String?>?> = ArrayList()

    init {
        var am = AttributionManager.getInstance()
        install_attr.add(am.pkgAttr.toParamMap())
        // A null list is skipped, but a null entry inside a list still adds a null map.
        am.getDeepLinkAttr()?.map {
            it?.toParamMap()
        }?.let {
            it.map {
                install_attr.add(it)
            }
        }
        am.getClipboardAttr()?.map {
            it?.toParamMap()
        }?.let {
            it.map {
                install_attr.add(it)
            }
        }
    }
}
