/*
 * Binds the views of a SeckillGoodsDetailFragment layout into the fragment's fields, and clears
 * them again. The constructor looks up each required view in the source view and assigns it to the
 * matching target field. unbind drops the target reference and sets every bound field to null. An
 * instance can be unbound once; a second unbind throws IllegalStateException.
 */
package com.welsatra.card.vip.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welsatra.card.vip.utils.CustomScrollView;
import com.mmecc.domi.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

public final class SeckillGoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private SeckillGoodsDetailFragment target;

  @UiThread
  public SeckillGoodsDetailFragment_ViewBinding(SeckillGoodsDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has the wrong type. The quoted field
    // name appears in that error. ivBack, refreshLayout and tvCoupon take their ids from the
    // imported R class. All other views use com.welsatra.card.vip.R, so each id must exist in the
    // inflated layout.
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
    target.textRelatedRecommended = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.text_related_recommended, "field 'textRelatedRecommended'", TextView.class);
    // scrollView must be the app's CustomScrollView, not a plain scroll view, or the type check
    // fails.
    target.scrollView = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
    target.tvZeroPrice = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_zeroprice, "field 'tvZeroPrice'", TextView.class);
    // refreshLayout must be a SmartRefreshLayout, since the fragment's refresh handling works
    // through this field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvBottomLeft = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_bottom_left, "field 'tvBottomLeft'", TextView.class);
    target.tvBottomRight = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_bottom_right, "field 'tvBottomRight'", TextView.class);
    target.clFooter = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.cl_footer, "field 'clFooter'", ConstraintLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvCouprice = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_couprice, "field 'tvCouprice'", TextView.class);
    target.mRvDetail = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rv_detail, "field 'mRvDetail'", RecyclerView.class);
    // mRvRecommended binds to the about_recommend_list id; the field name and the id differ, so
    // look up this id when changing the layout.
    target.mRvRecommended = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.about_recommend_list, "field 'mRvRecommended'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // clRebate uses findRequiredView, which only checks that the id is present and does not cast
    // to a view class.
    target.clRebate = Utils.findRequiredView(source, com.welsatra.card.vip.R.id.ll_rebateAndcoupon, "field 'clRebate'");
    target.clPrice = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.cl_price, "field 'clPrice'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be nulled before the target's fields are cleared.
    SeckillGoodsDetailFragment target = this.target;
    // A null target means unbind already ran, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so adding a binding also means adding its
    // matching null assignment.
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
