/*
 * Same dispatch shape as AppLinkAction, but it needs a non-null context and calls the Jd-named
 * openers, with first-open responses going to openJdAppOrMiniProgressOrWebView.
 */
package com.welsatra.card.vip.manager

import android.content.Context
import com.welsatra.card.vip.net.bean.GenResourceUrlResp

internal class FirstOpenAppLinkAction(
    private val thirdAppLinkManager: ThirdAppLinkManager,
    private val context: Context,
    private val back: String?,
    private val title: String?) : (GenResourceUrlResp) -> Unit {

    override fun invoke(resp: GenResourceUrlResp) {
        // A missing back becomes "1" and a missing title becomes an empty string before either
        // opener is called.
        if (resp.isFirstOpenApp()) {
            thirdAppLinkManager.openJdAppOrMiniProgressOrWebView(context, resp, back ?: "1", title ?: "")
        } else {
            thirdAppLinkManager.openMiniProgressOrJdAppOrWebView(context, resp, back ?: "1", title ?: "");
        }
    }
}
