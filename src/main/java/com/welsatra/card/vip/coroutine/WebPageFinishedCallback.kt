/*
 * Resumes a waiting coroutine when the web view first finishes loading a page. Page starts are
 * ignored.
 */
package com.welsatra.card.vip.coroutine

import android.graphics.Bitmap
import android.webkit.WebView
import com.welsatra.card.vip.fragments.IWebViewFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class WebPageFinishedCallback internal constructor(private val continuation: Continuation<Unit>) :
  IWebViewFragment.WebViewClientCallback<WebView?>() {

  var loaded = false

  override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) = Unit

  override fun onPageFinished(view: WebView?, url: String?) {
    // Only the first finish resumes, because resuming a suspendCoroutine continuation twice
    // throws.
    if (loaded) return
    continuation.resume(Unit)
    loaded = true
  }
}
