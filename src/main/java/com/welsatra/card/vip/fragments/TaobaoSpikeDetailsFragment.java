/*
 * Shows a seckill goods detail page: it copies a TaobaoDetailsBean into the shared
 * MultiPlatformGoodsDetail passed to setDetail, requests the recommended list once, and drives the
 * buy button through a seckill request followed by status queries. onBuy calls the presenter's
 * loadSeckill, onGetSeckill takes the returned secKillNo and calls querySeckill, and
 * onQuerySeckill then shows the success dialog, posts a TaobaoSpikeQueryCountTask on lqhandle one
 * second later on code 14007, or marks the attempt failed. The loading dialog opened in onBuy
 * stays up until one of these closes it. The success dialog is built once and reused, and
 * onDestroy clears callbacks still pending on lqhandle.
 */
package com.welsatra.card.vip.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.bean.MultiPlatformGoodsDetail;
import com.welsatra.card.vip.bean.TaobaoDetailsBean;
import com.welsatra.card.vip.net.bean.QuerySeckillRespBean;
import com.welsatra.card.vip.net.bean.RespBean;
import com.welsatra.card.vip.net.bean.SpikeRespBean;
import com.welsatra.card.vip.presenter.TaobaoSpikePresenter;
import com.welsatra.card.vip.utils.DateFormatUtils;
import com.welsatra.card.vip.utils.TextViewUtils;
import com.ralradex.analytics.events.PageEvents.GoodsDetailEvents;
import com.ralradex.base.common.runtime.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class TaobaoSpikeDetailsFragment extends BaseZeroGoodsDetailsFragment<TaobaoSpikePresenter> {

    /**
     * Last bean received by getTbDetails; onBuy reads its activity status and inventory id, and
     * does nothing while it is null.
     */
    private TaobaoDetailsBean mTbDetailBean;
    private List<MultiPlatformGoods> mRecommendedList;
    /**
     * Makes getTbDetails request the recommended list only on the first call that has a non-null
     * mId.
     */
    private boolean isfirst = true;
    /**
     * Bean given by setGoodsData; onRefresh passes it to getTbDetails again.
     */
    private TaobaoDetailsBean data;
    String activityId;
    /**
     * Incremented in onGetSeckill before querySeckill and sent as a decimal string, so the first
     * query sends "1".
     */
    int queryCount;
    String secKillNo;
    /**
     * Set after the first loadSeckill; later onBuy calls with status "1" send no request and only
     * reopen the dialog once couponShareUrl is filled.
     */
    private boolean isAccess;
    @SuppressLint("HandlerLeak")
    Handler lqhandle = new TaobaoSpikeHandler(this);
    /**
     * One detail object reused across refreshes; getTbDetails overwrites its fields and gives it a
     * new bannerUrls list each call.
     */
    MultiPlatformGoodsDetail detailBean = new MultiPlatformGoodsDetail();

    /**
     * Stays empty until onQuerySeckill succeeds; onBuy treats the empty string as no coupon link
     * yet.
     */
    private String couponShareUrl = "";

    public void setGoodsData(TaobaoDetailsBean bean) {
        data = bean;
    }

    public void setActivityId(String spec) {
        activityId = spec;
    }

    public void setItemId(String id) {
        mId = id;
    }

    @Override
    ShopType getShopType() {
        return ShopType.SPIKE;
    }

    @Override
    PlatformType getType() {
        return PlatformType.TB;
    }

    @Override
    protected void initData() {
        // The detail click event is recorded with "tb" only when an item id was set.
        if (mId != null) {
            GoodsDetailEvents.clickDetailOther(mId, "tb");
        }
    }


    @NonNull
    @Override
    protected String getBackgroundName() {
        return "TaobaoSpikeDetailsPage";
    }

    @Override
    protected void lazyload() {

    }

    @Override
    public TaobaoSpikePresenter onCreatePresenter() {
        return new TaobaoSpikePresenter(this);
    }

    /**
     * Created on the first showSpikeSuccessDialog call and reused afterwards, so its views and the
     * url bound to the pay button are never rebuilt.
     */
    Dialog dialog = null;

    @Override
    protected void onBuy() {
        // Without an inventory id, status "1" starts or reopens a seckill, status "0" shows a
        // toast with the start time as HH:mm, and any other status does nothing; with an inventory
        // id the stored coupon share url is shown directly.
        if (mTbDetailBean != null) {
            if (mTbDetailBean.getActivity_inventory_id() == null) {
                if ("1".equals(mTbDetailBean.getActivity_status())) {
                    showLoadingDialog();
                    if (!isAccess) {
                        getPresenter().loadSeckill(mId, activityId);
                        isAccess = !isAccess;
                    } else {
                        closeLoadingDialog();
                        if (!"".equals(couponShareUrl))
                            showSpikeSuccessDialog(couponShareUrl);
                    }
                } else if ("0".equals(mTbDetailBean.getActivity_status())) {
                    showToast(getString(R.string.str_before_start,
                            DateFormatUtils.formatMillisString(mTbDetailBean.getActivity_start_time(), "HH:mm")));
                }
            } else {
                rlBottom.setClickable(true);
                showSpikeSuccessDialog(mTbDetailBean.getCoupon_share_url());
            }
        }
    }

    public void showSpikeSuccessDialog(String url) {
        // A later call with a different url still shows the dialog bound to the first url.
        if (dialog != null) {
            dialog.show();
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.dialog_spike, null, false);
        dialog = new AlertDialog.Builder(getContext()).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_spike);
            // A zero color is transparent, so only the dialog_spike layout is drawn.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            TextView tvDesc = window.findViewById(R.id.tv_desc);
            SpannableString spannableString = new SpannableString(tvDesc.getText().toString());
            // Colors red the text from where the str_limited string begins up to the first comma
            // in the dialog description.
            TextViewUtils.applyTextColor(spannableString, tvDesc.getText().toString().indexOf(getString(R.string.str_limited)),
                    tvDesc.getText().toString().indexOf(","), Color.RED);
            tvDesc.setText(spannableString);
            View imClose = window.findViewById(R.id.im_close);
            imClose.setOnClickListener(new SpikeDialogCloseClickListener(this));
            View tvRule = window.findViewById(R.id.tv_rule);
            tvRule.setOnClickListener(new SpikeDetailsClickListener(this));
            View tvPay = window.findViewById(R.id.tv_pay);
            // The pay button keeps the url passed on this first call.
            tvPay.setOnClickListener(new TbBindClickListener(this, url));
        }
    }

    public void onGetSeckill(boolean success, RespBean<SpikeRespBean> result) {
        // A failed request disables the bottom bar and shows the failure text; a nonzero code only
        // closes the loading dialog; code 0 keeps it open and starts querying with the new
        // secKillNo.
        if (success) {
            if (result.getCode() == 0) {
                secKillNo = result.getData().getSecKillNo();
                queryCount++;
                getPresenter().querySeckill(secKillNo, activityId, "" + queryCount);
            } else {
                closeLoadingDialog();
            }
        } else {
            closeLoadingDialog();
            tvBottomLeft.setText(R.string.str_failed_qiangdao);
            rlBottom.setClickable(false);
        }
    }

    public void onQuerySeckill(int code, RespBean<QuerySeckillRespBean> result) {
        // Code 0 is success, 14007 means the result is still pending, and any other code ends the
        // attempt as failed.
        if (code == 0) {
            tvBottomLeft.setText(R.string.str_success_qiangdao);
            rlBottom.setClickable(true);
            // Stored so a later onBuy, with isAccess already set, can reopen the dialog without a
            // new request.
            couponShareUrl = result.getData().getInventoryInfo().getCouponShareUrl();
            closeLoadingDialog();
            showSpikeSuccessDialog(result.getData().getInventoryInfo().getCouponShareUrl());
        } else if (code == 14007) {
            // The loading dialog stays open while the task runs one second later. It is posted on
            // lqhandle, so onDestroy removes it.
            if (lqhandle != null) {
                lqhandle.postDelayed(new TaobaoSpikeQueryCountTask(this), 1000);
            }
        } else {
            closeLoadingDialog();
            tvBottomLeft.setText(R.string.str_failed_qiangdao);
            rlBottom.setClickable(false);
        }
    }

    public void getTbDetails(TaobaoDetailsBean result) {
        // Called before the null check so pull-to-refresh ends even when there is no bean.
        refreshLayout.finishRefresh();
        if (result != null) {
            // A fresh list each call keeps refreshes from adding the same banners twice.
            detailBean.bannerUrls = new ArrayList<>();
            mTbDetailBean = result;
            if (mTbDetailBean != null) {
                TaobaoDetailsBean.SmallImagesBean images = mTbDetailBean.getSmall_images();
                if (images != null) {
                    // small_images may hold a list or a single string; other types add nothing,
                    // and a null value leaves the banner list empty.
                    Object temp = images.getSmall_images();
                    if (temp != null) {
                        if ((temp instanceof List<?>)) {
                            detailBean.bannerUrls.addAll((List<String>) temp);
                        } else if (temp instanceof String) {
                            detailBean.bannerUrls.add((String) temp);
                        }
                    }
                } else {
                    detailBean.bannerUrls.add(mTbDetailBean.getPict_url());
                }
                // Intent extra "tye" equal to "1" turns on video, whose address is built from the
                // "url" extra plus ".mp4".
                if ("1".equals(getActivity().getIntent().getStringExtra("tye"))) {
                    detailBean.hasVideo = true;
                    detailBean.videoUrl = "http://cloud.video.taobao.com/play/u/1/p/1/e/6/t/1/" + getActivity().getIntent().getStringExtra("url")
                            + ".mp4";
                }

                detailBean.title = mTbDetailBean.getTitle();

                if (isfirst && mId != null) {
                    getPresenter().loadRecommended(Long.valueOf(mId));
                    isfirst = false;
                }

                // Prices and commission arrive as strings and are parsed here; an empty coupon
                // amount counts as zero.
                detailBean.commission = Double.valueOf(mTbDetailBean.getCommission());
                detailBean.originPrice = Double.valueOf(mTbDetailBean.getZk_final_price());
                if ("".equals(mTbDetailBean.getCoupon_amount())) {
                    detailBean.couponPrice = 0D;
                } else {
                    detailBean.couponPrice = Double.valueOf(mTbDetailBean.getCoupon_amount());
                }
                // For zk_final_price "59.9" and coupon_amount "10", finalPrice is 59.9 - 10 =
                // 49.9.
                detailBean.finalPrice = detailBean.originPrice - detailBean.couponPrice;
                detailBean.bcbuy_price = mTbDetailBean.getBcbuy_price();
                detailBean.salesAmount = Integer.valueOf(mTbDetailBean.getVolume());
                detailBean.detailUrl = mTbDetailBean.getContent_url();
                detailBean.shopName = mTbDetailBean.getNick();
                detailBean.normalPrice = mTbDetailBean.getNormal_price();
                //秒杀字段
                detailBean.layout = mTbDetailBean.getLayout();
                detailBean.userType = mTbDetailBean.getUser_type();
                detailBean.activity_status = mTbDetailBean.getActivity_status();
                detailBean.activity_start_time = mTbDetailBean.getActivity_start_time();
                detailBean.activity_inventory_id = mTbDetailBean.getActivity_inventory_id();

                // Hands the filled object to the base class to render.
                setDetail(detailBean);

            }
        }
    }

    public void onGetRecommendedList(boolean success, List<MultiPlatformGoods> result) {
        // On success a new layout manager and adapter replace any earlier ones; a failure is only
        // logged.
        if (success && result != null) {
            mRecommendedList = result;
            mRvRecommended.setHasFixedSize(true);
            NonScrollingLayoutManager layoutManager = new NonScrollingLayoutManager(TaobaoSpikeDetailsFragment.this, getContext());
            mRvRecommended.setLayoutManager(layoutManager);
            GoodsListAdapter recommendedAdapter = new GoodsListAdapter(mRecommendedList, GoodsListAdapter.GoodsLayout.LINEAR);
            recommendedAdapter.addOnItemClickListener(new SpikeGoodsClickListener(this));
            mRvRecommended.setAdapter(recommendedAdapter);
        } else {
            LogUtils.log(TaobaoSpikeDetailsFragment.class.getSimpleName(), "getRecommendedList failed");
        }
    }

    @Override
    protected void onRefresh() {
        getTbDetails(data);
    }

    @Override
    public void onDestroy() {
        // Removes pending query tasks before the fragment is torn down, so none of them runs
        // afterwards.
        if (lqhandle != null) {
            lqhandle.removeCallbacksAndMessages(null);
            lqhandle = null;
        }
        super.onDestroy();
    }
}
