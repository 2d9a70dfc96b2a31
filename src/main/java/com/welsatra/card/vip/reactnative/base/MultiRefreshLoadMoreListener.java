/*
 * Handles the refresh layout's load-more gesture for a MultiRefreshListView. It first calls the
 * view's own native listener, if one is set, and then sends an "onEndReached" event carrying the
 * list's index to JavaScript.
 */
package com.welsatra.card.vip.reactnative.base;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.ralradex.base.common.runtime.LogUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

class MultiRefreshLoadMoreListener implements OnLoadMoreListener{
    final MultiRefreshListView listView;

    MultiRefreshLoadMoreListener(MultiRefreshListView listView) {
        this.listView=listView;
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if(listView.onMultiLoadMoreListener!=null){
            listView.onMultiLoadMoreListener.onLoadMore();
        }
        WritableMap map= Arguments.createMap();
        map.putInt("index", listView.index);
        int elementID=listView.getId();
        // Lists built by an adapter report under TAB_PARENT_ID instead of their own view id, so
        // JavaScript receives the event on that shared id.
        if(listView.createdFromAdapter) {
            elementID= RNMultiRefreshListViewManager.TAB_PARENT_ID;
        }
        listView.eventEmitter.receiveEvent(elementID,"onEndReached",map);
        LogUtils.d("zbm",elementID+"---上拉加载更多"+listView.index);
    }
}
