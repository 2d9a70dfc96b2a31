/*
 * Binds the views of the goods-details layout to the fields of a BaseGoodsDetailsFragment, and
 * later clears them. The constructor looks up each id under the given root view, checks that the
 * view is of the named widget class, and assigns it straight onto the fragment's field. unbind()
 * then sets those same fields to null and drops the fragment reference. The constructor must run
 * after the layout is inflated, and unbind() may be called only once for each binding.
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
 * Each field assigned in the constructor has a matching null assignment in unbind(). Adding a
 * binding means adding both lines, or the fragment keeps a reference to that view after unbind.
 */
public class BaseGoodsDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind(), and is null afterwards; that null is how a repeated
   * unbind() is detected.
   */
  private BaseGoodsDetailsFragment target;

  /**
   * Every lookup is required: if an id is absent from the source tree, or its view is not of the
   * given class, Utils throws. The fragment then keeps only the fields assigned before the failing
   * line.
   */
  @UiThread
  public BaseGoodsDetailsFragment_ViewBinding(BaseGoodsDetailsFragment target, View source) {
    this.target = target;

    // iv_back, refresh_layout and tv_coupon are resolved from com.mmecc.domi.R, while every other
    // id uses com.welsatra.card.vip.R. Changing which R class a line uses changes which id is
    // searched for.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The quoted text such as "field 'rbGoods'" is used only to describe the failed binding in the
    // error message. It does not affect which view is found.
    target.rbGoods = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rb_goods, "field 'rbGoods'", RadioButton.class);
    target.rbDetails = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rb_details, "field 'rbDetails'", RadioButton.class);
    target.rbRecommended = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rb_recommended, "field 'rbRecommended'", RadioButton.class);
    target.rgTop = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rg_top, "field 'rgTop'", RadioGroup.class);
    target.bgHead2 = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.bg_head2, "field 'bgHead2'", LinearLayout.class);
    // homeBanner is checked against MZBannerView from the banner library, so the layout element
    // with this id must be that class or a subclass.
    target.homeBanner = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.homeBanner, "field 'homeBanner'", MZBannerView.class);
    target.afterCouponTv = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.after_coupon_tv, "field 'afterCouponTv'", TextView.class);
    target.storeSoldNum = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.store_sold_num, "field 'storeSoldNum'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.textGoodsDetails = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.text_goods_details, "field 'textGoodsDetails'", TextView.class);
    target.webDetail = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.web_detail, "field 'webDetail'", WebView.class);
    target.textRelatedRecommended = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.text_related_recommended, "field 'textRelatedRecommended'", TextView.class);
    // The scroll_view element must be the app's CustomScrollView; a plain ScrollView in the layout
    // would fail the type check.
    target.scrollView = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvBottomLeft = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_bottom_left, "field 'tvBottomLeft'", TextView.class);
    target.tvBottomRight = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_bottom_right, "field 'tvBottomRight'", TextView.class);
    target.clFooter = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.cl_footer, "field 'clFooter'", ConstraintLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.ivPlatformIcon = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.iv_platform_icon, "field 'ivPlatformIcon'", ImageView.class);
    target.tvTextPlatformPrice = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_text_platform_price, "field 'tvTextPlatformPrice'", TextView.class);
    target.tvActivateVip = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_activate_vip, "field 'tvActivateVip'", TextView.class);
    // Field names need not match ids, because the id alone decides what is found. For example,
    // constraintKaiTong comes from cl_kaitong and relativeKaiTong from rl_kaitong, while
    // constraintLinearQuan is a ConstraintLayout despite the id linear_quan.
    target.constraintKaiTong = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.cl_kaitong, "field 'constraintKaiTong'", ConstraintLayout.class);
    target.constraintLinearQuan = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.linear_quan, "field 'constraintLinearQuan'", ConstraintLayout.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_price_origin, "field 'tvOriginPrice'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_commission, "field 'tvCommission'", TextView.class);
    // mRvRecommended is read from about_recommend_list, not from an id named after the field.
    target.mRvRecommended = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.about_recommend_list, "field 'mRvRecommended'", RecyclerView.class);
    target.mRvDetail = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rv_detail, "field 'mRvDetail'", RecyclerView.class);
    target.constraintQuan = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.cl_quan, "field 'constraintQuan'", ConstraintLayout.class);
    target.linearTipsCommission = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.ll_tips_commission, "field 'linearTipsCommission'", LinearLayout.class);
    target.tvGuoQiTime = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_guoqi_time, "field 'tvGuoQiTime'", TextView.class);
    target.relativeKaiTong = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.rl_kaitong, "field 'relativeKaiTong'", RelativeLayout.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvBottomIcon = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_bottom_icon, "field 'tvBottomIcon'", TextView.class);
    target.linearLayoutBottomLeft = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.linear_bottom_left, "field 'linearLayoutBottomLeft'", LinearLayout.class);
    target.linearLayoutBottomRight = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.linear_bottom_right, "field 'linearLayoutBottomRight'", LinearLayout.class);
    target.tvCommissionNoCoupon = Utils.findRequiredViewAsType(source, com.welsatra.card.vip.R.id.tv_commission_no_coupon, "field 'tvCommissionNoCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local before the field is cleared, so the nulling below can still
    // reach the fragment.
    BaseGoodsDetailsFragment target = this.target;
    // A second call finds target already null and fails with IllegalStateException rather than
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's references are dropped here; nothing is done to the views themselves.
    // The order follows the constructor, 38 fields in all.
    target.ivBack = null;
    target.rbGoods = null;
    target.rbDetails = null;
    target.rbRecommended = null;
    target.rgTop = null;
    target.bgHead2 = null;
    target.homeBanner = null;
    target.afterCouponTv = null;
    target.storeSoldNum = null;
    target.titleTv = null;
    target.textGoodsDetails = null;
    target.webDetail = null;
    target.textRelatedRecommended = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.tvBottomLeft = null;
    target.tvBottomRight = null;
    target.clFooter = null;
    target.tvCoupon = null;
    target.ivPlatformIcon = null;
    target.tvTextPlatformPrice = null;
    target.tvActivateVip = null;
    target.constraintKaiTong = null;
    target.constraintLinearQuan = null;
    target.tvOriginPrice = null;
    target.tvCommission = null;
    target.mRvRecommended = null;
    target.mRvDetail = null;
    target.constraintQuan = null;
    target.linearTipsCommission = null;
    target.tvGuoQiTime = null;
    target.relativeKaiTong = null;
    target.linearBottom = null;
    target.tvSave = null;
    target.tvBottomIcon = null;
    target.linearLayoutBottomLeft = null;
    target.linearLayoutBottomRight = null;
    // This is the last binding from the constructor; any new field bound there must also be
    // cleared here.
    target.tvCommissionNoCoupon = null;
  }
}
