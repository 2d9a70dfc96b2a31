/*
 * Refresh and load-more listener for the multi-platform search page, driving the fragment's page
 * counter and its search call.
 */
package com.welsatra.card.vip.fragments;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

class MultiPlatformSearchListener implements OnRefreshLoadMoreListener {

    final MultiPlaformSeachFragment fragment;

    MultiPlatformSearchListener(MultiPlaformSeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fragment.stopClickOnRefresh();
        // A refresh starts again at page 1 and repeats the search with the fragment's current
        // history and hot-word flags.
        fragment.indexNum = 1;
        fragment.shopRecyclerAdapter.notifyDataSetChanged();
        fragment.search(true, fragment.useHistory, fragment.useHotWord);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //加载更多
        fragment.status = 0;
        // Load more moves to the next page, for example from 1 to 2, and searches without history
        // or hot words.
        fragment.indexNum++;
        fragment.search(false, false, false);
    }
}
