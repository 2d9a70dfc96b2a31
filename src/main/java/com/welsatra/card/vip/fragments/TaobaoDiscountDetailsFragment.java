/*
 * Shows the detail page of a TB goods item sold in a timed discount activity, with shop type
 * DISCOUNTBUY. getTbDetails copies a TaobaoDetailsBean into the shared MultiPlatformGoodsDetail,
 * including activity status, start time and inventory id, and hands it to setDetail. The first
 * call with an id also requests recommended goods, which come back through onGetRecommendedList.
 * setItemId and setGoodsData store the inputs that onRefresh replays. onBuy shows a toast instead
 * of buying while the activity status is "0"; otherwise it follows the bind-or-send path through
 * lqhandle.
 */
package com.welsatra.card.vip.fragments;

import android.annotation.SuppressLint;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.activity.BindTbDialogActivity;
import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.bean.MultiPlatformGoodsDetail;
import com.welsatra.card.vip.bean.TaobaoDetailsBean;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.presenter.TaobaoDiscountDetailsPresenter;
import com.welsatra.card.vip.utils.DateFormatUtils;
import com.ralradex.analytics.events.PageEvents;
import com.ralradex.base.common.runtime.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class TaobaoDiscountDetailsFragment extends BaseZeroGoodsDetailsFragment<TaobaoDiscountDetailsPresenter> {

    TaobaoDetailsBean mTbDetailBean;
    private boolean isfirst = true;
    MultiPlatformGoodsDetail detailBean = new MultiPlatformGoodsDetail();
    private List<MultiPlatformGoods> mRecommendedList;

    @Override
    protected void initData() {
        if (mId != null) PageEvents.GoodsDetailEvents.clickDetailOther(mId, "tb");
    }

    /**
     * The refresh ends first, so even a null bean stops the spinner, and a null bean leaves the
     * last detail unchanged.
     */
    public void getTbDetails(TaobaoDetailsBean bean) {
        refreshLayout.finishRefresh();
        if (bean != null) {
            // Recreated on each call so a refresh does not append the same images twice.
            this.detailBean.bannerUrls = new ArrayList<>();
            this.mTbDetailBean = bean;
            if (mTbDetailBean != null) {
                if (mTbDetailBean.getSmall_images() != null) {
                    // The field can be a URL list or one URL string; null or any other type gives
                    // no banner images.
                    Object object = mTbDetailBean.getSmall_images().getSmall_images();
                    if (object != null) {
                        if (object instanceof List) {
                            this.detailBean.bannerUrls.addAll((List<String>) object);
                        } else if (object instanceof String) {
                            this.detailBean.bannerUrls.add((String) object);
                        }
                    }
                } else {
                    // Without the wrapper object, the main picture URL is used as the single
                    // banner.
                    this.detailBean.bannerUrls.add(mTbDetailBean.getPict_url());
                }
                //Intent带过来的视频数据
                if (getActivity() != null && getActivity().getIntent() != null
                        && "1".equals(getActivity().getIntent().getStringExtra("tye"))) {
                    // Applied only when the intent extra "tye" is "1"; the extra "url" becomes
                    // part of the video address.
                    this.detailBean.hasVideo = true;
                    this.detailBean.videoUrl = "http://cloud.video.taobao.com/play/u/1/p/1/e/6/t/1/"
                            + getActivity().getIntent().getStringExtra("url") + ".mp4";
                }

                this.detailBean.title = mTbDetailBean.getTitle();

                // Runs once per fragment after mId is known, and a null mId keeps the flag set for
                // the next call. mId has to be a numeric string for Long.valueOf.
                if (isfirst) {
                    if (mId != null) {
                        getPresenter().loadRecommendedGoods(Long.valueOf(mId));
                        isfirst = false;
                    }
                }
                this.detailBean.commission = Double.valueOf(mTbDetailBean.getCommission());
                this.detailBean.originPrice = Double.valueOf(mTbDetailBean.getZk_final_price());
                if (mTbDetailBean.getCoupon_amount().equals("")) {
                    this.detailBean.couponPrice = 0.0;
                } else {
                    this.detailBean.couponPrice = Double.valueOf(mTbDetailBean.getCoupon_amount());
                }
                // Example: origin "59" and coupon "20" give finalPrice 39.0, while an empty coupon
                // string sets couponPrice to 0.0. Unlike the regular detail page, no coupon times
                // are copied.
                detailBean.finalPrice = detailBean.originPrice - detailBean.couponPrice;
                this.detailBean.bcbuy_price = mTbDetailBean.getBcbuy_price();
                this.detailBean.salesAmount = Integer.valueOf(mTbDetailBean.getVolume());
                this.detailBean.detailUrl = mTbDetailBean.getContent_url();
                this.detailBean.shopName = mTbDetailBean.getNick();
                this.detailBean.normalPrice = mTbDetailBean.getNormal_price();
                this.detailBean.layout = mTbDetailBean.getLayout();
                this.detailBean.userType = mTbDetailBean.getUser_type();
                // These activity fields go to setDetail with the rest, while onBuy reads the same
                // values straight from mTbDetailBean.
                this.detailBean.activity_status = mTbDetailBean.getActivity_status();
                this.detailBean.activity_start_time = mTbDetailBean.getActivity_start_time();
                this.detailBean.activity_inventory_id = mTbDetailBean.getActivity_inventory_id();

                setDetail(detailBean);
            }
        }
    }

    @Override
    PlatformType getType() {
        return PlatformType.TB;
    }

    @Override
    public TaobaoDiscountDetailsPresenter onCreatePresenter() {
        return new TaobaoDiscountDetailsPresenter(this);
    }

    private TaobaoDetailsBean data;

    @NonNull
    @Override
    protected String getBackgroundName() {
        return "TaobaoDiscountDetailsPage";
    }

    @Override
    protected void lazyload() {

    }

    @Override
    protected void onBuy() {
        // Before any detail has loaded, mTbDetailBean is null and tapping buy does nothing.
        if (mTbDetailBean != null) {
            if ("0".equals(mTbDetailBean.getActivity_status())) {
                // For status "0", the str_before_start message shows the start time formatted as
                // HH:mm and the buy path is skipped. Every other status, including null, goes on
                // to buy.
                showToast(getString(R.string.str_before_start, DateFormatUtils.formatMillisString(mTbDetailBean.getActivity_start_time(), "HH:mm")));
            } else {
                if (mId != null) {
                    String viewName = null, pageName = null;
                    if (getArguments() != null) {
                        pageName = getArguments().getString("page", null);
                        viewName = getArguments().getString("view", null);
                    }
                    PageEvents.GoodsDetailEvents.clickRecommend(mId, "tb");
                }
                if (mTbDetailBean != null) {
                    LogUtils.log(String.format("===buy===\nitemId: %s ,num_iid : %s", mTbDetailBean.getItem_id(),
                            mTbDetailBean.getNum_iid()));
                }
                // With a bound TB uid, message 1 goes to lqhandle; otherwise BindTbDialogActivity
                // is opened.
                if (UserManager.getInstance().hasTbUid()) {
                    lqhandle.sendEmptyMessage(1);
                } else {
                    openActivity(BindTbDialogActivity.class);
                }
            }
        }

    }

    public void setItemId(String itemId) {
        super.mId = itemId;
    }

    public void setGoodsData(TaobaoDetailsBean data) {
        this.data = data;
    }

    @Override
    protected void onRefresh() {
        // Replays the bean stored by setGoodsData; with none stored, only the refresh animation
        // ends.
        getTbDetails(data);
    }

    @SuppressLint("HandlerLeak")
    private Handler lqhandle = new CouponShareHandler(this);

    @Override
    public void onDestroy() {
        if (lqhandle != null) {
            // A null token drops all queued messages and callbacks before the fragment is
            // destroyed.
            lqhandle.removeCallbacksAndMessages(null);
            lqhandle = null;
        }
        super.onDestroy();
    }

    public void onGetRecommendedList(boolean isSuccess, List<MultiPlatformGoods> list) {
        if (isSuccess && list != null) {
            mRecommendedList = list;
            mRvRecommended.setHasFixedSize(true);
            // Same setup as the regular detail page, but with TaobaoDiscountLayoutManager and
            // TaobaoGoodsClickListener; failures are only logged.
            mRvRecommended.setLayoutManager(new TaobaoDiscountLayoutManager(this, getContext()));
            GoodsListAdapter adapter = new GoodsListAdapter(mRecommendedList, GoodsListAdapter.GoodsLayout.LINEAR);
            adapter.addOnItemClickListener(new TaobaoGoodsClickListener(this));
            mRvRecommended.setAdapter(adapter);
        } else {
            LogUtils.logWithTag(TaobaoDiscountDetailsFragment.class.getSimpleName(), "getRecommendedList failed");
        }
    }

    @Override
    ShopType getShopType() {
        return ShopType.DISCOUNTBUY;
    }
}
