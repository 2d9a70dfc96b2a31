/*
 * Binds the fifty-money detail fragment's own views on top of the parent binding. After the parent
 * constructor runs, eight views are looked up by id in the source view and assigned to the
 * target's fields. unbind clears those same fields and then lets the parent clear its own, so the
 * child's fields are always cleared first.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.welsatra.card.vip.R;

public class FiftyMoneyShopDetailsFragment_ViewBinding extends BaseZeroGoodsDetailsFragment_ViewBinding {
  private FiftyMoneyShopDetailsFragment target;

  @UiThread
  public FiftyMoneyShopDetailsFragment_ViewBinding(FiftyMoneyShopDetailsFragment target,
      View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class; the
    // quoted field name appears in that error.
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvXiaDan = Utils.findRequiredViewAsType(source, R.id.tv_xiadan, "field 'tvXiaDan'", TextView.class);
    target.tvGuoQiTime = Utils.findRequiredViewAsType(source, R.id.tv_guoqi_time, "field 'tvGuoQiTime'", TextView.class);
    target.layoutGuize = Utils.findRequiredViewAsType(source, R.id.ll_guize, "field 'layoutGuize'", LinearLayout.class);
    target.constraintQuan = Utils.findRequiredViewAsType(source, R.id.cl_quan, "field 'constraintQuan'", ConstraintLayout.class);
    target.tvGuize = Utils.findRequiredViewAsType(source, R.id.tv_guize2, "field 'tvGuize'", TextView.class);
    target.constraintLinearQuan = Utils.findRequiredViewAsType(source, R.id.linear_quan, "field 'constraintLinearQuan'", ConstraintLayout.class);
    target.relativeKaiTong = Utils.findRequiredViewAsType(source, R.id.rl_kaitong, "field 'relativeKaiTong'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FiftyMoneyShopDetailsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOriginPrice = null;
    target.tvXiaDan = null;
    target.tvGuoQiTime = null;
    target.layoutGuize = null;
    target.constraintQuan = null;
    target.tvGuize = null;
    target.constraintLinearQuan = null;
    target.relativeKaiTong = null;

    super.unbind();
  }
}
