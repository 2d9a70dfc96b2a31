/*
 * List item view subclass whose layout target is its nearest RecyclerView ancestor.
 */
package com.welsatra.card.vip.reactnative.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 下拉刷新头
 */
public class SmoothListHeaderView extends MultiRefreshListItemView {

    public SmoothListHeaderView(Context context) {
        super(context);
    }

    @Override
    public View getLayoutTargetView() {
        View targetView;
        // The walk has no null check, so the view must be attached beneath a RecyclerView when
        // called.
        for (targetView = (View) getParent(); !(targetView instanceof RecyclerView); targetView = (View) targetView.getParent()) ;
        return targetView;
    }


}
