/*
 * Action run with a generated resource URL response that picks between two opener calls, depending
 * on whether the response reports a first app open.
 */
package com.welsatra.card.vip.manager

import android.content.Context
import com.welsatra.card.vip.net.bean.GenResourceUrlResp

internal class AppLinkAction(
    private val thirdAppLinkManager: ThirdAppLinkManager,
    private val context: Context?,
    private val back: String?,
    private val title: String?) : (GenResourceUrlResp) -> Unit {

    override fun invoke(resp: GenResourceUrlResp) {
        // A null context makes the action do nothing.
        val context = context ?: return
        // First-open responses go to openMiniProgressOrPddAppOrWebView and others go to
        // openPddAppOrMiniProgressOrWebView; back defaults to "1" and title to empty.
        if (resp.isFirstOpenApp()) {
            thirdAppLinkManager.openMiniProgressOrPddAppOrWebView(context, resp, back ?: "1", title ?: "");
        } else {
            thirdAppLinkManager.openPddAppOrMiniProgressOrWebView(context, resp, back ?: "1", title ?: "")
        }
    }
}
