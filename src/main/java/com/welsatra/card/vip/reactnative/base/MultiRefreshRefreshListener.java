/*
 * Handles pull-to-refresh for a MultiRefreshListView. It trims the adapter's data when the adapter
 * holds any items, then notifies the native listener. Next it sends JavaScript either
 * "onAllRefresh" or "onRefresh". Finally it resets the height of the refresh container or of the
 * current tab's content.
 */
package com.welsatra.card.vip.reactnative.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.ralradex.base.common.runtime.LogUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class MultiRefreshRefreshListener implements OnRefreshListener{
    final MultiRefreshListView listView;

    MultiRefreshRefreshListener(MultiRefreshListView listView) {
        this.listView=listView;
    }
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if(listView.normalAdapter!=null && listView.normalAdapter.getData().size()>0){
            listView.normalAdapter.removeNumItemForList();
        }
        if(listView.onMultiRefreshListener!=null){
            listView.onMultiRefreshListener.onRefresh();
        }
        WritableMap map= Arguments.createMap();
        map.putInt("index", listView.index);
        int elementID=listView.getId();
        if(listView.createdFromAdapter) {
            elementID= RNMultiRefreshListViewManager.TAB_PARENT_ID;
        }
        // A refresh counts as global only on index 0 when it was not triggered by selecting a tab;
        // in that case tab data is cleared before "onAllRefresh" is sent. For example, a manual
        // pull on tab 0 sends onAllRefresh, while a pull on tab 2 sends onRefresh.
        if(!listView.autoRefreshOnSelect&&listView.index==0){
            LogUtils.d("zbm","全局刷新");
            if(listView.layoutType== MultiRefreshListView.LayoutType.normal) {
                //向上查找外层的MultiRefreshListView
                View temParent= (View) listView.getParent();
                // The climb stops only at a MultiRefreshListView ancestor, so a normal-layout list
                // that reaches this branch must be nested inside one.
                while (!(temParent instanceof MultiRefreshListView)){
                    temParent= (View)temParent.getParent();
                }
                ((MultiRefreshListView)temParent).clearTabData();
            }else {
                listView.clearTabData();
            }
            listView.eventEmitter.receiveEvent(elementID,"onAllRefresh",map);
        }else {
            listView.eventEmitter.receiveEvent(elementID,"onRefresh",map);
        }
        // The flag is cleared on every refresh, so a later manual pull on index 0 is treated as
        // global again unless the flag is set anew.
        listView.autoRefreshOnSelect=false;
        LogUtils.d("zbm",elementID+"---下拉刷新:"+listView.index);
        if(listView.layoutType== MultiRefreshListView.LayoutType.normal){
            ViewGroup.LayoutParams paran= listView.refreshContainer.getLayoutParams();
            // A height of -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the container fills its
            // parent again before dispatchLayoutUpdate runs.
            paran.height=-1;
            listView.refreshContainer.setLayoutParams(paran);
            listView.dispatchLayoutUpdate();
        }else if(listView.layoutType== MultiRefreshListView.LayoutType.tab){
            listView.tabAdapter.resetTabContentHeight(listView.index);
        }
    }
}
