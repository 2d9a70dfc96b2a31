/*
 * Shows the detail page of a TB goods item by copying a TaobaoDetailsBean into the shared
 * MultiPlatformGoodsDetail and passing it to setDetail. Callers supply the id and the bean through
 * setItemId and setGoodsData, and onRefresh replays getTbDetails with the stored bean. The first
 * conversion that has an id asks the presenter for recommended goods. Their answer arrives in
 * onGetRecommendedList and fills mRvRecommended. onBuy records a click event, then either sends
 * message 1 to lqhandle or, when the user has no TB uid, opens the binding dialog.
 */
package com.welsatra.card.vip.fragments;

import android.annotation.SuppressLint;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.activity.BindTbDialogActivity;
import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.bean.MultiPlatformGoodsDetail;
import com.welsatra.card.vip.bean.TaobaoDetailsBean;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.presenter.TaobaoDetailsPresenter;
import com.ralradex.analytics.events.PageEvents;
import com.ralradex.base.common.runtime.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class TaobaoDetailsFragment extends BaseGoodsDetailsFragment<TaobaoDetailsPresenter> {

    TaobaoDetailsBean mTbDetailBean;
    private boolean isfirst = true;
    MultiPlatformGoodsDetail detailBean = new MultiPlatformGoodsDetail();
    private List<MultiPlatformGoods> mRecommendedList;

    @Override
    protected void initData() {
        if (mId != null) PageEvents.GoodsDetailEvents.clickDetailOther(mId, "tb");
    }

    /**
     * The refresh animation ends first, so a null bean still stops the spinner but leaves the
     * previous detail on screen.
     */
    public void getTbDetails(TaobaoDetailsBean bean) {
        refreshLayout.finishRefresh();
        if (bean != null) {
            // A fresh list on every call keeps repeated refreshes from stacking duplicate banner
            // images.
            this.detailBean.bannerUrls = new ArrayList<>();
            this.mTbDetailBean = bean;
            if (mTbDetailBean != null) {
                if (mTbDetailBean.getSmall_images() != null) {
                    // The image field may hold either a list of URLs or a single URL string; null
                    // or any other type leaves the banner list empty.
                    Object object = mTbDetailBean.getSmall_images().getSmall_images();
                    if (object != null) {
                        if (object instanceof List) {
                            this.detailBean.bannerUrls.addAll((List<String>) object);
                        } else if (object instanceof String) {
                            this.detailBean.bannerUrls.add((String) object);
                        }
                    }
                } else {
                    // Without the small-image wrapper, the main picture becomes the only banner.
                    this.detailBean.bannerUrls.add(mTbDetailBean.getPict_url());
                }
                //Intent带过来的视频数据
                if (getActivity() != null && getActivity().getIntent() != null
                        && "1".equals(getActivity().getIntent().getStringExtra("tye"))) {
                    // Video applies only when the hosting activity's intent carries extra "tye"
                    // equal to "1". The extra "url" is inserted into the fixed address with a .mp4
                    // suffix.
                    this.detailBean.hasVideo = true;
                    this.detailBean.videoUrl = "http://cloud.video.taobao.com/play/u/1/p/1/e/6/t/1/"
                            + getActivity().getIntent().getStringExtra("url") + ".mp4";
                }

                this.detailBean.title = mTbDetailBean.getTitle();

                // Recommended goods load once per fragment. While mId is null the flag stays true,
                // so a later call can still load them, and mId must parse as a long.
                if (isfirst) {
                    if (mId != null) {
                        getPresenter().loadRecommended(Long.valueOf(mId));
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
                // Example: zk_final_price "39.9" and coupon_amount "10" give finalPrice 29.9. An
                // empty coupon amount counts as 0.0, so finalPrice then equals originPrice.
                detailBean.finalPrice = detailBean.originPrice - detailBean.couponPrice;
                this.detailBean.bcbuy_price = mTbDetailBean.getBcbuy_price();
                this.detailBean.salesAmount = Integer.valueOf(mTbDetailBean.getVolume());
                this.detailBean.detailUrl = mTbDetailBean.getContent_url();
                this.detailBean.shopName = mTbDetailBean.getNick();
                this.detailBean.normalPrice = mTbDetailBean.getNormal_price();
                this.detailBean.layout = mTbDetailBean.getLayout();
                this.detailBean.userType = mTbDetailBean.getUser_type();
                // Both coupon times go through parseTimeStringToTimeStamp and are stored in their
                // string form.
                this.detailBean.couponStartTime = parseTimeStringToTimeStamp(mTbDetailBean.getCoupon_start_time()) + "";
                this.detailBean.couponEndTime = parseTimeStringToTimeStamp(mTbDetailBean.getCoupon_end_time()) + "";
                setDetail(detailBean);
            }
        }
    }

    @Override
    PlatformType getType() {
        return PlatformType.TB;
    }

    @Override
    public TaobaoDetailsPresenter onCreatePresenter() {
        return new TaobaoDetailsPresenter(this);
    }

    private TaobaoDetailsBean data;

    @NonNull
    @Override
    protected String getBackgroundName() {
        return "TaobaoDetailsPage";
    }

    @Override
    protected void lazyload() {

    }

    @Override
    protected void onBuy() {
        if (mId != null) {
            String viewName = null, pageName = null;
            if (getArguments() != null) {
                pageName = getArguments().getString("page", null);
                viewName = getArguments().getString("view", null);
            }
            // The recommend-click event is recorded only when an item id is set.
            PageEvents.GoodsDetailEvents.clickRecommend(mId, "tb");
        }
        if (mTbDetailBean != null) {
            LogUtils.log(String.format("===buy===\nitemId: %s ,num_iid : %s", mTbDetailBean.getItem_id(),
                    mTbDetailBean.getNum_iid()));
        }
        // Buying needs a bound TB uid. With one, message 1 is posted to lqhandle; without it,
        // BindTbDialogActivity opens instead.
        if (UserManager.getInstance().hasTbUid()) {
            lqhandle.sendEmptyMessage(1);
        } else {
            openActivity(BindTbDialogActivity.class);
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
        // Replays the bean given to setGoodsData through getTbDetails; if none was set, only the
        // refresh animation ends.
        getTbDetails(data);
    }

    @SuppressLint("HandlerLeak")
    private Handler lqhandle = new TaobaoDetailsMessageHandler(this);

    @Override
    public void onDestroy() {
        if (lqhandle != null) {
            // A null token removes every pending message and callback, so nothing queued reaches a
            // destroyed fragment.
            lqhandle.removeCallbacksAndMessages(null);
            lqhandle = null;
        }
        super.onDestroy();
    }

    public void onGetRecommendedList(boolean isSuccess, List<MultiPlatformGoods> list) {
        // On failure or a null list, only a log line is written and any earlier adapter stays in
        // place.
        if (isSuccess && list != null) {
            mRecommendedList = list;
            mRvRecommended.setHasFixedSize(true);
            mRvRecommended.setLayoutManager(new NonScrollingLinearLayoutManager(this, getContext()));
            GoodsListAdapter adapter = new GoodsListAdapter(mRecommendedList, GoodsListAdapter.GoodsLayout.LINEAR);
            adapter.addOnItemClickListener(new TaobaoGoodsClickListener3(this));
            mRvRecommended.setAdapter(adapter);
        } else {
            LogUtils.logWithTag(TaobaoDetailsFragment.class.getSimpleName(), "getRecommendedList failed");
        }
    }

}
