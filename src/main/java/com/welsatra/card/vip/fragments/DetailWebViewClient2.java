/*
 * WebView client for the goods-detail page that, after each page load finishes, runs the
 * fragment's page-adjust script in webDetail.
 */
package com.welsatra.card.vip.fragments;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient2 extends WebViewClient {
   final BaseZeroGoodsDetailsFragment fragment;

   DetailWebViewClient2(BaseZeroGoodsDetailsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      BaseZeroGoodsDetailsFragment detailsFragment = this.fragment;
      // The script is fetched from the fragment on every finish; the null callback discards its
      // return value.
      detailsFragment.webDetail.evaluateJavascript(detailsFragment.getAdjustPageJs(), null);
   }
}
