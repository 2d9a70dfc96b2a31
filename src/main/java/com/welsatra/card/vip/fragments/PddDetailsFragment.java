/*
 * Shows a PDD goods detail page built from a PddDetailRespBean. setGoodsData stores a response,
 * and onRefresh feeds it to getDetails. getDetails maps it into the shared
 * MultiPlatformGoodsDetail, keeps the first URL entry's short link and mini-program info, calls
 * setDetail and asks the presenter for recommendations. onGetRecommendedList fills the recommended
 * RecyclerView when given records. onBuy shows the jump dialog, then after
 * ThirdAppLinkManager.delayMs runs a GenResourceUrlTask when the first URL entry has a schema URL,
 * or a PddJumpRunnable otherwise.
 */
package com.welsatra.card.vip.fragments;

import androidx.annotation.NonNull;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.adapter.PddRecyclerAdapter;
import com.welsatra.card.vip.bean.MultiPlatformGoodsDetail;
import com.welsatra.card.vip.bean.PDDBean;
import com.welsatra.card.vip.bean.WxAppInfoBean;
import com.welsatra.card.vip.manager.ThirdAppLinkManager;
import com.welsatra.card.vip.net.bean.GenResourceUrlResp;
import com.welsatra.card.vip.net.bean.PddDetailRespBean;
import com.welsatra.card.vip.net.bean.PddGoodsDetailBean;
import com.welsatra.card.vip.presenter.PddDetailsPresenter;
import com.ralradex.analytics.events.PageEvents;
import com.ralradex.base.common.runtime.StringUtils2;
import com.ralradex.base.common.runtime.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class PddDetailsFragment extends BaseGoodsDetailsFragment<PddDetailsPresenter> {
    /**
     * One detail object is reused across refreshes; getDetails overwrites its fields each time and
     * replaces bannerUrls with a fresh list.
     */
    private MultiPlatformGoodsDetail bean = new MultiPlatformGoodsDetail();
    String pddLink;
    /**
     * data is the response set through setGoodsData and replayed by onRefresh; pddDetailRespBean
     * is the last one getDetails processed, and it is what onBuy reads.
     */
    private PddDetailRespBean data;
    private WxAppInfoBean wxInfo;
    private PddDetailRespBean pddDetailRespBean;

    public void getDetails(PddDetailRespBean data) {
        // A null response returns before the refresh layout is finished, so its refresh and
        // load-more indicators stay as they are.
        if (data == null) {
            return;
        }
        this.pddDetailRespBean = data;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        PddGoodsDetailBean goodsDetail = data.getGoods_details();
        bean.title = goodsDetail.getGoods_name();
        bean.detailData = goodsDetail.getGoods_desc();
        bean.originPrice = goodsDetail.getPrice();
        // Without a coupon the coupon price is zero, so finalPrice below equals originPrice.
        bean.couponPrice = goodsDetail.isHas_coupon() ? goodsDetail.getCoupon_price() : 0;

        bean.commission = (goodsDetail.getCommission() != null) ? Double.valueOf(goodsDetail.getCommission()) : 0;
        // Example: an originPrice of 1000 with a coupon of 200 gives a finalPrice of 800.
        bean.finalPrice = bean.originPrice - bean.couponPrice;
        bean.hasVideo = false;
        bean.bannerUrls = new ArrayList<>();
        bean.shopName = goodsDetail.getMall_name();
        // Falls back to the single thumbnail when the gallery list is null or empty.
        if (goodsDetail.getGoods_gallery_urls() != null && goodsDetail.getGoods_gallery_urls().size() > 0) {
            bean.bannerUrls.addAll(goodsDetail.getGoods_gallery_urls());
        } else {
            bean.bannerUrls.add(goodsDetail.getGoods_thumbnail_url());
        }

        bean.salesAmount = 0;
        bean.salesTips = goodsDetail.getSales_tip();
        bean.couponStartTime = String.valueOf(goodsDetail.getCoupon_start_time());
        bean.couponEndTime = String.valueOf(goodsDetail.getCoupon_end_time());
        // The response must have at least one url_list entry; only the first is used, both for the
        // short link here and for the mini-program info below.
        pddLink = data.getUrl_list().get(0).getShort_url();
        bean.goodsId = data.getGoods_details().getGoods_id();
        bean.bcbuy_price = goodsDetail.getBcbuy_price();
        bean.normalPrice = goodsDetail.getNormal_price();
        wxInfo = data.getUrl_list().get(0).getWe_app_info();
        setDetail(bean);
        // goodsId must parse as a long; otherwise parseLong throws NumberFormatException before
        // recommendations are requested.
        getPresenter().loadRecommended(Long.parseLong(bean.goodsId), bean.title);
    }

    @Override
    PlatformType getType() {
        return PlatformType.PDD;
    }

    @Override
    protected void initData() {
        // The detail event is sent only when an item id was given through setItemId.
        if (mId != null) {
            PageEvents.GoodsDetailEvents.clickDetailOther(mId, "pdd");
        }
    }

    @Override
    protected void lazyload() {

    }

    @Override
    protected void onBuy() {
        if (mId != null) {
            String position = null, view = null;
            if (getArguments() != null) {
                position = getArguments().getString("page", null);
                view = getArguments().getString("view", null);
            }
            PageEvents.GoodsDetailEvents.clickRecommend(mId, "pdd");
        }
        // onBuy reads pddDetailRespBean, so getDetails must already have run with a response. The
        // dialog is shown before the delayed jump is posted.
        showJumpThirdAppDialog(bean, "pdd");
        // The schema-URL path needs a non-null url_list, a non-null first entry and a non-empty
        // schema_url; if any is missing, the flow falls back to PddJumpRunnable.
        if (pddDetailRespBean.getUrl_list() != null
                && pddDetailRespBean.getUrl_list().get(0) != null
                && !StringUtils2.isEmpty(pddDetailRespBean.getUrl_list().get(0).getSchema_url())) {
            GenResourceUrlResp resourceUrlResp = new GenResourceUrlResp();
            resourceUrlResp.setUrl(pddDetailRespBean.getUrl_list().get(0).getSchema_url());
            resourceUrlResp.setWxAppInfo(wxInfo);
            ThreadUtils.postDelayedToMainThread(new GenResourceUrlTask(this, resourceUrlResp), ThirdAppLinkManager.delayMs);
        } else {
            ThreadUtils.postDelayedToMainThread(new PddJumpRunnable(this), ThirdAppLinkManager.delayMs);
        }
    }

    @Override
    protected void onRefresh() {
        // A refresh re-maps the stored response; no new request is made here.
        getDetails(data);
    }

    @Override
    @NonNull
    protected String getBackgroundName() {
        return "PddDetailsPage";
    }

    public void onGetRecommendedList(boolean isOk, List<PDDBean.PddChildBean> records) {
        // On failure or null records, the existing recommended list is left untouched.
        if (isOk && records != null) {
            mRvRecommended.setHasFixedSize(true);
            // Each successful result installs a new layout manager and adapter, replacing the
            // previous ones.
            mRvRecommended.setLayoutManager(new PddNonScrollLayoutManager(this, getContext()));
            PddRecyclerAdapter centerNavShopAdapter = new PddRecyclerAdapter(getContext(), R.layout.item_goods_linear, records);
            // PddGoodsItemListener receives the same records list the adapter shows.
            centerNavShopAdapter.setOnItemClickListener(new PddGoodsItemListener(this, records));
            mRvRecommended.setAdapter(centerNavShopAdapter);
        }
    }

    public void setItemId(String itemId) {
        mId = itemId;
    }

    @Override
    public PddDetailsPresenter onCreatePresenter() {
        return new PddDetailsPresenter(this);
    }

    public void setGoodsData(PddDetailRespBean item) {
        data = item;
    }
}
