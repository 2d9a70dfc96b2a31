/*
 * Turns relative API paths into full addresses on the configured default host.
 */
package com.welsatra.card.vip.utils

import com.welsatra.card.vip.config.AppConfig

class DomainUtils private constructor() {
    companion object {
        /** 以 http 开头的地址原样返回，否则拼接为接口地址 */
        fun resolveUrl(url: String): String {
            // An https address also starts with http, so it is returned unchanged. A path such as
            // "/user" becomes defaultApiHost followed by "/bc/v1/user".
            if (url.startsWith("http")) {
                return url
            }
            return AppConfig.defaultApiHost + "/bc/v1" + url
        }
    }
}
