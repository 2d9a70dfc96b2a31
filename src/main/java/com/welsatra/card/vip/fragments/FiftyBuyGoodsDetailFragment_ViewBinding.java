/*
 * Adds one view to the parent binding: the constructor lets the parent bind first, then looks up
 * rl_kaitong in the source view and stores it on the target, failing if it is missing. unbind
 * clears that field before running the parent's unbind.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.welsatra.card.vip.R;

public final class FiftyBuyGoodsDetailFragment_ViewBinding extends ZeroBuyGoodsDetailFragment_ViewBinding {
  private FiftyBuyGoodsDetailFragment target2;

  @UiThread
  public FiftyBuyGoodsDetailFragment_ViewBinding(FiftyBuyGoodsDetailFragment target,
      View source) {
    super(target, source);
    this.target2 = target;
    target.relativeKaiTong = Utils.findRequiredViewAsType(source, R.id.rl_kaitong, "field 'relativeKaiTong'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FiftyBuyGoodsDetailFragment target = this.target2;
    // A repeated unbind finds target2 already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;
    target.relativeKaiTong = null;
    super.unbind();
  }
}
