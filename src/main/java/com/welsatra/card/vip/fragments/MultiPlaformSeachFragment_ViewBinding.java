/*
 * Binds the fragment's views and click handlers from an inflated layout and later releases them.
 * The constructor finds each required view, writes it into the fragment's field and, for the five
 * sort tabs, keeps the view in a private field and gives it its own listener object built from
 * this binding and the fragment. unbind reverses this: it nulls the fragment's fields, removes
 * each tab's listener and clears the stored views. It can run only once, since the cleared target
 * is checked first.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatra.card.vip.utils.DrawableCenterTextView;
import com.mmecc.domi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MultiPlaformSeachFragment_ViewBinding implements Unbinder {
  private MultiPlaformSeachFragment target;

  private View view2131297393;

  private View view2131297476;

  private View view2131297468;

  private View view2131297462;

  private View view2131297407;

  /**
   * Runs on the UI thread. The required-view lookups throw if an id is missing from the layout or
   * has the wrong type, so a layout mismatch fails here.
   */
  @UiThread
  public MultiPlaformSeachFragment_ViewBinding(final MultiPlaformSeachFragment target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvNoShop = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_no_shop, "field 'tvNoShop'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Each tab is found once and the same view both fills the field and gets the click listener,
    // so unbind can later remove that listener.
    view = Utils.findRequiredView(source, com.welsatra.card.vip.R.id.tv_comprehensive, "field 'tvComprehensive' and method 'onViewClicked'");
    target.tvComprehensive = Utils.castView(view, com.welsatra.card.vip.R.id.tv_comprehensive, "field 'tvComprehensive'", DrawableCenterTextView.class);
    view2131297393 = view;
    view.setOnClickListener(new SearchViewClickListener(this, target));
    view = Utils.findRequiredView(source, com.welsatra.card.vip.R.id.tv_sale, "field 'tvSale' and method 'onViewClicked'");
    target.tvSale = Utils.castView(view, com.welsatra.card.vip.R.id.tv_sale, "field 'tvSale'", DrawableCenterTextView.class);
    view2131297476 = view;
    view.setOnClickListener(new SearchFragmentClickListener(this, target));
    view = Utils.findRequiredView(source, com.welsatra.card.vip.R.id.tv_rebate, "field 'tvRebate' and method 'onViewClicked'");
    target.tvRebate = Utils.castView(view, com.welsatra.card.vip.R.id.tv_rebate, "field 'tvRebate'", DrawableCenterTextView.class);
    view2131297468 = view;
    view.setOnClickListener(new SearchFragmentViewClickListener(this, target));
    view = Utils.findRequiredView(source, com.welsatra.card.vip.R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = Utils.castView(view, com.welsatra.card.vip.R.id.tv_price, "field 'tvPrice'", DrawableCenterTextView.class);
    view2131297462 = view;
    view.setOnClickListener(new SearchClickListener(this, target));
    view = Utils.findRequiredView(source, com.welsatra.card.vip.R.id.tv_discount, "field 'tvDiscount' and method 'onViewClicked'");
    target.tvDiscount = Utils.castView(view, com.welsatra.card.vip.R.id.tv_discount, "field 'tvDiscount'", DrawableCenterTextView.class);
    view2131297407 = view;
    view.setOnClickListener(new SearchDebouncedClickListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    MultiPlaformSeachFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tvNoShop = null;
    target.recyclerView = null;
    target.tvComprehensive = null;
    target.tvSale = null;
    target.tvRebate = null;
    target.tvPrice = null;
    target.tvDiscount = null;

    // Removing the listeners stops the tabs from holding references to this binding and the
    // fragment after unbind.
    view2131297393.setOnClickListener(null);
    view2131297393 = null;
    view2131297476.setOnClickListener(null);
    view2131297476 = null;
    view2131297468.setOnClickListener(null);
    view2131297468 = null;
    view2131297462.setOnClickListener(null);
    view2131297462 = null;
    view2131297407.setOnClickListener(null);
    view2131297407 = null;
  }
}
