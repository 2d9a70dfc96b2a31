/*
 * Wires a ZeroBuyGoodsDetailFragment to its layout. The constructor looks up each view by id in
 * the given root and stores it in a matching field on the fragment, and unbind later drops every
 * one of those references. Construction must come before unbind, and unbind may run only once per
 * binding. A view added to or removed from the layout needs a matching line in both methods, since
 * they list the same fields.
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

public class ZeroBuyGoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses it to detect a repeat
   * call.
   */
  private ZeroBuyGoodsDetailFragment target;

  /**
   * Must run on the main thread, because the lookups walk the view hierarchy.
   */
  @UiThread
  public ZeroBuyGoodsDetailFragment_ViewBinding(ZeroBuyGoodsDetailFragment target, View source) {
    this.target = target;

    // Ids come from two R classes. iv_back, refresh_layout and tv_coupon use com.mmecc.domi.R, and
    // the rest use com.welsatra.card.vip.R, so those three ids must exist in the first.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Each lookup throws an exception naming the quoted field when the id is absent under source
    // or the view is not of the given class, so a layout change shows up at bind time, not as a
    // later null.
    target.rbGoods = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rb_goods, "field 'rbGoods'", RadioButton.class);
    target.rbDetails = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rb_details, "field 'rbDetails'", RadioButton.class);
    target.rbRecommended = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rb_recommended, "field 'rbRecommended'", RadioButton.class);
    target.rgTop = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rg_top, "field 'rgTop'", RadioGroup.class);
    target.bgHead2 = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.bg_head2, "field 'bgHead2'", LinearLayout.class);
    // Types here must match the layout: homeBanner expects an MZBannerView and scrollView a
    // CustomScrollView, so swapping the widget in XML needs the class changed here too.
    target.homeBanner = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.homeBanner, "field 'homeBanner'", MZBannerView.class);
    target.storeSoldNum = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.store_sold_num, "field 'storeSoldNum'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.textGoodsDetails = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.text_goods_details, "field 'textGoodsDetails'", TextView.class);
    // webDetail is only looked up here; unbind nulls the field but does not destroy the WebView.
    target.webDetail = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.web_detail, "field 'webDetail'", WebView.class);
    target.textRelatedRecommended = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.text_related_recommended, "field 'textRelatedRecommended'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
    target.tvZeroPrice = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_zeroprice, "field 'tvZeroPrice'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvBottomLeft = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_bottom_left, "field 'tvBottomLeft'", TextView.class);
    target.tvBottomRight = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_bottom_right, "field 'tvBottomRight'", TextView.class);
    target.clFooter = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.cl_footer, "field 'clFooter'", ConstraintLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvCouprice = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_couprice, "field 'tvCouprice'", TextView.class);
    target.mRvDetail = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rv_detail, "field 'mRvDetail'", RecyclerView.class);
    // mRvRecommended binds to about_recommend_list, whose id name differs from the field, so a
    // search by field name will not find this id.
    target.mRvRecommended = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.about_recommend_list, "field 'mRvRecommended'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // clRebate uses the untyped lookup, so any view class is accepted for this id and the field
    // receives a plain View.
    target.clRebate = Utils.findRequiredView(source, com.welsatra.card.vip.R.id.ll_rebateAndcoupon, "field 'clRebate'");
    target.clPrice = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.cl_price, "field 'clPrice'", ConstraintLayout.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvXiaDan = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_xiadan, "field 'tvXiaDan'", TextView.class);
    target.rlKaiTong = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rl_kaitong, "field 'rlKaiTong'", RelativeLayout.class);
    target.tvGuoQiTime = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_guoqi_time, "field 'tvGuoQiTime'", TextView.class);
    target.layoutGuize = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.ll_guize, "field 'layoutGuize'", LinearLayout.class);
    target.tvGuize = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_guize2, "field 'tvGuize'", TextView.class);
    target.constraintQuan = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.cl_quan, "field 'constraintQuan'", ConstraintLayout.class);
    target.rlQuan = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rl_quan, "field 'rlQuan'", RelativeLayout.class);
    // The last lookup; unbind nulls the fields in the same order.
    target.constraintLinearQuan = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.linear_quan, "field 'constraintLinearQuan'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZeroBuyGoodsDetailFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so the binding itself no longer holds the fragment.
    this.target = null;

    // Dropping each view reference lets the old view hierarchy be collected while the fragment
    // object lives on.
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
    target.tvOriginPrice = null;
    target.tvXiaDan = null;
    target.rlKaiTong = null;
    target.tvGuoQiTime = null;
    target.layoutGuize = null;
    target.tvGuize = null;
    target.constraintQuan = null;
    target.rlQuan = null;
    // The last field nulled; a field bound above but missing here would keep its view alive after
    // unbind.
    target.constraintLinearQuan = null;
  }
}
