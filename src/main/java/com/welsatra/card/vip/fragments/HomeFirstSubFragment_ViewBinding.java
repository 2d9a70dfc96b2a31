/*
 * Extends the goods-list binding to also bind the refresh header of HomeFirstSubFragment. The
 * parent constructor binds the list and refresh layout first. unbind clears the header, then calls
 * the parent, and each level checks its own target for a repeated unbind.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.widget.HeiNiuRefreshHeader;

public class HomeFirstSubFragment_ViewBinding extends GoodsListFragment_ViewBinding {
  private HomeFirstSubFragment target;

  @UiThread
  public HomeFirstSubFragment_ViewBinding(HomeFirstSubFragment target, View source) {
    super(target, source);

    this.target = target;

    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refreshHeader'", HeiNiuRefreshHeader.class);
  }

  @Override
  public void unbind() {
    HomeFirstSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshHeader = null;

    super.unbind();
  }
}
