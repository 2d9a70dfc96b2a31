/*
 * ButterKnife binding that looks up rv_main and refresh_layout in the given view, stores them in
 * the fragment's fields, and clears them again on unbind.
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

public class ZeroGoodsListFragment_ViewBinding implements Unbinder {
  private ZeroGoodsListFragment target;

  @UiThread
  public ZeroGoodsListFragment_ViewBinding(ZeroGoodsListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZeroGoodsListFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
