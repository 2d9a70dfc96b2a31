/*
 * Forwards a SmartRefreshLayout load-more event to its BaseWebViewFragment: it logs the call, then
 * asks the fragment to fetch all web view data for that fragment's current tabId.
 */
package com.welsatra.card.vip.fragments;

import androidx.annotation.NonNull;

import com.ralradex.base.common.runtime.LogUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class WebViewLoadMoreListener implements OnLoadMoreListener {
    final BaseWebViewFragment baseWebViewFragment;

    WebViewLoadMoreListener(BaseWebViewFragment baseWebViewFragment) {
        this.baseWebViewFragment = baseWebViewFragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        LogUtils.logWithTag("ZeroGoodsListFragment", "onLoadMore方法被调用");
        baseWebViewFragment.getWebViewAllData(baseWebViewFragment.tabId);
    }
}
