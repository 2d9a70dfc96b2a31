/*
 * Switches the activity's top bar between two looks as its list scrolls past the header rows. A
 * downward scroll that leaves the headers shows the search bar and makes the header and system bar
 * transparent. An upward scroll back into the headers hides the search bar and restores the opaque
 * tint. The activity's showLogGoodsShow flag is shared with this listener and records which look
 * is active, so each switch runs once per crossing.
 */
package com.welsatra.card.vip.activity;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsatra.card.vip.util.LogUtils;
import com.welsatra.card.vip.utils.SystemBarUtils;

class FiftyShopScrollListener extends RecyclerView.OnScrollListener {
    final FiftyShopInAggregateActivity activity;

    FiftyShopScrollListener(FiftyShopInAggregateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LogUtils.logErrorWithTag("onScrolled", "dy: " + dy);
        if (dy > 0 && activity.showLogGoodsShow) {
            // The cast requires the list to use a LinearLayoutManager or a subclass of it; any
            // other layout manager throws here.
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
            // With two header rows, positions 0 and 1 are headers, so a first visible position of
            // 2 or more means the headers have scrolled out of view.
            if (firstVisibleItem >= activity.myRecycleViewAdapter.getHeadersCount()) {
                //判断向下滚动和显示隐藏的状态
                activity.clSearch.setVisibility(View.VISIBLE);
                activity.showLogGoodsShow = false;//改变状态
                // The 00 alpha prefix makes this the same tint but fully transparent.
                activity.linearBgHeader.setBackgroundColor(Color.parseColor("#00FFF0E3"));
                SystemBarUtils.setSystemBarColor(activity, Color.parseColor("#00FFF0E3"));
            }
        } else if (dy < 0 && !activity.showLogGoodsShow) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItem < activity.myRecycleViewAdapter.getHeadersCount()) {
                activity.clSearch.setVisibility(View.GONE);
                activity.showLogGoodsShow = true;
                activity.linearBgHeader.setBackgroundColor(Color.parseColor("#FFF0E3"));
                SystemBarUtils.setSystemBarColor(activity, Color.parseColor("#FFF0E3"));
            }
        }
    }

}
