/*
 * Binds the list and refresh layout of a GoodsListFragment by view id; a required lookup throws if
 * a view is missing or has the wrong type. unbind clears both fields and the stored target, so a
 * second unbind throws IllegalStateException.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mmecc.domi.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class GoodsListFragment_ViewBinding implements Unbinder {
    private GoodsListFragment target;

    @UiThread
    public GoodsListFragment_ViewBinding(GoodsListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call takes the throw above.
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
