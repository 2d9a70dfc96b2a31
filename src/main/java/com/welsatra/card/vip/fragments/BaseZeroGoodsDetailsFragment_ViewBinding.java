/*
 * Binds the views of the zero-price goods-details layout to a BaseZeroGoodsDetailsFragment and
 * clears them again. It does this in the same way as the regular goods-details binding, but with
 * its own set of fields: it adds the zero price, shop name, rebate area and price block, and
 * leaves out the commission and VIP views. The constructor assigns 26 fields, and unbind() nulls
 * the same 26 and may be called only once.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatra.card.vip.utils.CustomScrollView;
import com.mmecc.domi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Binding and clearing are kept in pairs: every field set in the constructor is set back to null
 * in unbind().
 */
public class BaseZeroGoodsDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses a null value to refuse a second call.
   */
  private BaseZeroGoodsDetailsFragment target;

  /**
   * Each required lookup throws if its id is missing under source or has the wrong class, which
   * stops the binding at that line.
   */
  @UiThread
  public BaseZeroGoodsDetailsFragment_ViewBinding(BaseZeroGoodsDetailsFragment target,
      View source) {
    this.target = target;

    // Unqualified R here is com.mmecc.domi.R, so iv_back, refresh_layout and tv_coupon are ids
    // from that resource class. The others are named through com.welsatra.card.vip.R.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rbGoods = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rb_goods, "field 'rbGoods'", RadioButton.class);
    target.rbDetails = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rb_details, "field 'rbDetails'", RadioButton.class);
    target.rbRecommended = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rb_recommended, "field 'rbRecommended'", RadioButton.class);
    target.rgTop = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rg_top, "field 'rgTop'", RadioGroup.class);
    target.bgHead2 = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.bg_head2, "field 'bgHead2'", LinearLayout.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.homeBanner, "field 'homeBanner'", MZBannerView.class);
    target.storeSoldNum = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.store_sold_num, "field 'storeSoldNum'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.textGoodsDetails = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.text_goods_details, "field 'textGoodsDetails'", TextView.class);
    target.webDetail = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.web_detail, "field 'webDetail'", WebView.class);
    target.textRelatedRecommended = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.text_related_recommended, "field 'textRelatedRecommended'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
    // tvZeroPrice is specific to this layout and has no counterpart in the regular details
    // binding.
    target.tvZeroPrice = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_zeroprice, "field 'tvZeroPrice'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvBottomLeft = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_bottom_left, "field 'tvBottomLeft'", TextView.class);
    target.tvBottomRight = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_bottom_right, "field 'tvBottomRight'", TextView.class);
    target.clFooter = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.cl_footer, "field 'clFooter'", ConstraintLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvCouprice = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_couprice, "field 'tvCouprice'", TextView.class);
    target.mRvDetail = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rv_detail, "field 'mRvDetail'", RecyclerView.class);
    target.mRvRecommended = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.about_recommend_list, "field 'mRvRecommended'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // clRebate is looked up without a type check, so any View with this id is accepted. The
    // field's declared type must accept a plain View for this line to compile.
    target.clRebate = Utils.findRequiredView(source, com.welsatra.card.vip.R.id.ll_rebateAndcoupon, "field 'clRebate'");
    // clPrice is the last of the 26 bindings, and its null assignment closes unbind().
    target.clPrice = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.cl_price, "field 'clPrice'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally before this.target is cleared, so the fields below can still be
    // reset.
    BaseZeroGoodsDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the references are set to null; the views are left as they are.
    target.ivBack = null;
    target.rbGoods = null;
    target.rbDetails = null;
    target.rbRecommended = null;
    target.rgTop = null;
    target.bgHead2 = null;
    target.homeBanner = null;
    target.storeSoldNum = null;
    target.titleTv = null;
    target.textGoodsDetails = null;
    target.webDetail = null;
    target.textRelatedRecommended = null;
    target.scrollView = null;
    target.tvZeroPrice = null;
    target.refreshLayout = null;
    target.tvBottomLeft = null;
    target.tvBottomRight = null;
    target.clFooter = null;
    target.tvCoupon = null;
    target.tvShopName = null;
    target.tvCouprice = null;
    target.mRvDetail = null;
    target.mRvRecommended = null;
    target.rlBottom = null;
    target.clRebate = null;
    target.clPrice = null;
  }
}
