/*
 * Last step of a link flow: logs the generated URL, adds a scheme when needed, then opens it
 * through openTbApp.
 */
package com.welsatra.card.vip.manager

import android.app.Activity
import com.welsatra.card.vip.net.bean.GenResourceUrlResp
import com.ralradex.base.common.runtime.LogUtils

internal class OpenUrlAction(
    private val thirdAppLinkManager: ThirdAppLinkManager,
    private val activity: Activity
) : (GenResourceUrlResp) -> Unit {
    override fun invoke(resp: GenResourceUrlResp) {
        LogUtils.logInfoWithTag("ThirdAppLinkManager", "url is ${resp.url}")
        if (!resp.url.contains("http")) {
            resp.url = "https:${resp.url}"
        }

        thirdAppLinkManager.openTbApp(activity, resp.url)
    }
}
