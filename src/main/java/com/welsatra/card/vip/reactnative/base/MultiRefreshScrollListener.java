/*
 * Turns RecyclerView scroll-state changes of a MultiRefreshListView into JavaScript events, each
 * sent with an empty map. unusedFlag records whether a fling happened since the last drag, which
 * tells a drag that ended in a fling apart from one that did not.
 */
package com.welsatra.card.vip.reactnative.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.ralradex.base.common.runtime.LogUtils;

import org.jetbrains.annotations.NotNull;

class MultiRefreshScrollListener extends RecyclerView.OnScrollListener {
    final MultiRefreshListView listView;

    MultiRefreshScrollListener(MultiRefreshListView listView) {
        this.listView=listView;
    }

    @Override
    public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LogUtils.d("zbm","onScrollStateChanged:"+newState);
        WritableMap map= Arguments.createMap();
        int elementID=listView.getId();
        if(listView.createdFromAdapter) {
            elementID= RNMultiRefreshListViewManager.TAB_PARENT_ID;
        }

        // A drag released with no fling goes from DRAGGING to IDLE and sends "onScrollBegin" then
        // "onEndDrag". A drag followed by a fling goes DRAGGING, SETTLING, IDLE and ends with
        // "onScrollEnd". Settling itself sends nothing.
        switch (newState){
            case RecyclerView.SCROLL_STATE_IDLE://静止，没有滚动
                listView.eventEmitter.receiveEvent(elementID,listView.unusedFlag?"onScrollEnd":"onEndDrag",map);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING://被拖动
                listView.unusedFlag =false;
                listView.eventEmitter.receiveEvent(elementID,"onScrollBegin",map);
                break;
            case RecyclerView.SCROLL_STATE_SETTLING://惯性滚动
                listView.unusedFlag =true;
                break;
        }
    }
}
