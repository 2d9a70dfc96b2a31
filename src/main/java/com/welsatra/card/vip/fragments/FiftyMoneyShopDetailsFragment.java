/*
 * Shows one goods item's detail page: a TaobaoDetailsBean given to setGoodsData is converted by
 * getTbDetails into the shared detailBean, and setDetail renders that into price, coupon, sales,
 * title and web-view content. onCreateView binds the views and runs the init steps, and onRefresh
 * reruns getTbDetails with the stored bean. The first conversion with mId set also asks the
 * presenter for recommendations, which come back through onGetRecommendedList. onBuy either posts
 * message 1 to lqhandle or opens a binding activity, depending on UserManager.hasTbUid().
 */
package com.welsatra.card.vip.fragments;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.activity.BindTbDialogActivity;
import com.welsatra.card.vip.adapter.GoodsListAdapter;
import com.welsatra.card.vip.bean.MultiPlatformGoods;
import com.welsatra.card.vip.bean.MultiPlatformGoodsDetail;
import com.welsatra.card.vip.bean.TaobaoDetailsBean;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.presenter.FiftyMoneyShopDetailsPresenter;
import com.welsatra.card.vip.utils.PriceFormatter;
import com.welsatra.card.vip.utils.TextViewUtils;
import com.welsatra.card.vip.utils.ResourceUtils;
import com.welsatra.card.vip.widget.dialog.TitleDialog;
import com.welsatra.card.vip.widget.popup.BottomPopup;
import com.ralradex.analytics.events.PageEvents;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.StringUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FiftyMoneyShopDetailsFragment extends
        BaseZeroGoodsDetailsFragment<FiftyMoneyShopDetailsPresenter> {

    /**
     * Last non-null bean passed to getTbDetails; onBuy logs its item ids when it is set.
     */
    TaobaoDetailsBean mTbDetailBean;
    private List<MultiPlatformGoods> mRecommendedList;

    @BindView(R.id.tv_origin_price)
    TextView tvOriginPrice;
    @BindView(R.id.tv_xiadan)
    TextView tvXiaDan;
    @BindView(R.id.tv_guoqi_time)
    TextView tvGuoQiTime;
    @BindView(R.id.ll_guize)
    LinearLayout layoutGuize;
    @BindView(R.id.cl_quan)
    ConstraintLayout constraintQuan;
    @BindView(R.id.tv_guize2)
    TextView tvGuize;
    @BindView(R.id.linear_quan)
    ConstraintLayout constraintLinearQuan;
    @BindView(R.id.rl_kaitong)
    RelativeLayout relativeKaiTong;


    /**
     * Title text for the TitleDialog that setDetail shows once.
     */
    private static final String pageTile = "商品详情页";
    /**
     * Bean kept by setGoodsData and reused by every onRefresh; while it is null, a refresh only
     * ends the refresh indicator.
     */
    private TaobaoDetailsBean data;
    /**
     * Cleared only when a recommendations request is actually sent, so calls made before mId is
     * set leave it true and a later call retries.
     */
    private boolean isfirst = true;
    private TitleDialog mTitleDialog;

    /**
     * Single detail object reused across refreshes: getTbDetails replaces bannerUrls and
     * overwrites most fields each time, but hasVideo and videoUrl are only ever set, so once set
     * they stay from an earlier call.
     */
    MultiPlatformGoodsDetail detailBean = new MultiPlatformGoodsDetail();

    /**
     * Returns whether the formatted coupon price names a real amount and switches the views to
     * match. An empty string or exactly "0" shows rl_kaitong and hides both coupon layouts;
     * anything else hides rl_kaitong and shows both.
     */
    private boolean isHasCoupon(MultiPlatformGoodsDetail detail) {
        if (StringUtils2.isEmpty(PriceFormatter.format(detail.couponPrice))) {
            relativeKaiTong.setVisibility(View.VISIBLE);
            constraintQuan.setVisibility(View.GONE);
            constraintLinearQuan.setVisibility(View.GONE);
            return false;
        } else {
            if ("0".equals(PriceFormatter.format(detail.couponPrice))) {
                relativeKaiTong.setVisibility(View.VISIBLE);
                constraintQuan.setVisibility(View.GONE);
                constraintLinearQuan.setVisibility(View.GONE);
                return false;
            } else {
                relativeKaiTong.setVisibility(View.GONE);
                constraintQuan.setVisibility(View.VISIBLE);
                constraintLinearQuan.setVisibility(View.VISIBLE);
                return true;
            }
        }
    }

    /**
     * Reads a yyyy-MM-dd string as midnight in the default time zone and returns its epoch
     * milliseconds; on a ParseException the stack trace is printed and 0 is returned.
     */
    private long parseTimeStringToTimeStamp(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            return simpleDateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    private void setCouponTime(MultiPlatformGoodsDetail detail) {
        long now = System.currentTimeMillis();
        long endTime = parseTimeStringToTimeStamp(detail.couponEndTime);
        long countTime = (endTime - now);
        // Whole days left, truncated toward zero: an end 36 hours ahead gives 129600000 / 86400000
        // = 1. An end 20 hours ahead, a past date, or the 0 from a parse failure all give day <= 0
        // and the today text.
        long day = (countTime / (1000 * 60 * 60 * 24));

        if (day <= 0) {
            tvGuoQiTime.setText(getResources().getString(R.string.str_guoqi_today));
        } else {
            tvGuoQiTime.setText(day + getResources().getString(R.string.str_guoqi));
        }

    }

    /**
     * Prepends two spaces and lays a 16dp image span over the first one, so the icon takes that
     * character's place and the second space separates it from the text; img must be a drawable
     * resource id.
     */
    private void setIconBeforeText(TextView tv, String text, int img) {
        SpannableString spannableString = new SpannableString("  " + text);
        Drawable cardIconDrawable = context.getResources().getDrawable(img);
        cardIconDrawable.setBounds(0, 0, ResourceUtils.dpToPx(16), ResourceUtils.dpToPx(16));
        ImageSpan imageSpan = new ImageSpan(cardIconDrawable);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * Built with this fragment by TbDetailHandler; onBuy sends it message 1, and onDestroy clears
     * its queue and nulls it.
     */
    @SuppressLint("HandlerLeak")
    private Handler lqhandle = new TbDetailHandler(this);

    /**
     * 设置月销量
     */
    private void setSaleNum(MultiPlatformGoodsDetail detail) {
        String saleNum = detail.salesTips;
        // A non-null salesTips is inserted as given. Otherwise salesAmount is used, switching to
        // ten-thousands at 10000, so 25000 becomes 25000 / 10000.0 = 2.5, which df formats into
        // the larger-unit text.
        if (saleNum != null) {
            if (saleNum.endsWith("万")) {
                storeSoldNum.setText(String.format("月销%s件", detail.salesTips));
            } else {
                storeSoldNum.setText(String.format("月销%s件", detail.salesTips));
            }
        } else {
            long sales = detail.salesAmount;
            if (sales < 10000) {
                storeSoldNum.setText(String.format(Locale.getDefault(), "月销%s件",
                        detail.salesAmount));
            } else {
                double i = sales / 10000.0;
                storeSoldNum.setText(
                        String.format("月销%s万件", df.format(i)));
            }
        }
    }

    /**
     * 天猫展示天猫价格和图标
     */
    private void setTmOrTb(MultiPlatformGoodsDetail detail) {
        // userType "1" picks the _tm icon, order string and price label; any other value, null
        // included, takes the _tb branch.
        if ("1".equals(detail.userType)) { //天猫
            setIconBeforeText(titleTv, detail.title, R.mipmap.icon_price_tm);
            setIconBeforeText(tvXiaDan, getResources().getString(R.string.str_order_by_tm), R.mipmap.icon_price_tm);
            tvOriginPrice.setText(getResources().getString(R.string.text_tianmao_price)+"¥" + PriceFormatter.format(detail.originPrice));
        } else { //淘宝
            setIconBeforeText(titleTv, detail.title, R.mipmap.icon_price_tb);
            setIconBeforeText(tvXiaDan, getResources().getString(R.string.str_order_by_tb), R.mipmap.icon_price_tb);
            tvOriginPrice.setText(getResources().getString(R.string.text_taobao_price)+"¥" + PriceFormatter.format(detail.originPrice));
        }
    }



    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fiftyshop_details, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        // These run after ButterKnife.bind because initListener attaches listeners to layoutGuize,
        // constraintQuan and tvGuize, which only the binding assigns.
        initView();
        initWebViewSetting();
        initListener();
        initData();
        ivBack.setVisibility(View.VISIBLE);
        changeHeadView(0, 1);
        refreshLayout.setEnableLoadMore(false);
        return view;
    }


    @Override
    protected void onRefresh() {
        // Re-renders from the bean kept by setGoodsData rather than fetching anything here.
        getTbDetails(data);
    }

    @Override
    protected void lazyload() {

    }

    @Override
    public FiftyMoneyShopDetailsPresenter onCreatePresenter() {
        return new FiftyMoneyShopDetailsPresenter(this);
    }

    @Override
    BaseZeroGoodsDetailsFragment.ShopType getShopType() {
        return ShopType.ZEROBUY;
    }

    @Override
    BaseZeroGoodsDetailsFragment.PlatformType getType() {
        return PlatformType.TB;
    }


    @Override
    public void onDestroy() {
        // Removing queued messages keeps a buy message sent just before destruction from being
        // handled afterwards; the null check lets a repeated call pass.
        if (lqhandle != null) {
            lqhandle.removeCallbacksAndMessages(null);
            lqhandle = null;
        }

        super.onDestroy();
    }


    @Override
    protected void initData() {
        // The detail event fires only when setItemId ran before onCreateView, since onCreateView
        // is what calls this.
        String itemId = mId;
        if (itemId != null) {
            PageEvents.GoodsDetailEvents.clickDetailOther(itemId, "tb");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        layoutGuize.setOnClickListener(new FiftyRuleClickListener(this));
        constraintQuan.setOnClickListener(new FiftyBuyClickListener(this));
        tvGuize.setOnClickListener(new FiftyRebateRuleClickListener(this));
    }

    /**
     * Only stores the bean; nothing is drawn until onRefresh or a direct getTbDetails call.
     */
    public void setGoodsData(TaobaoDetailsBean data) {
        this.data = data;
    }


    public void getTbDetails(TaobaoDetailsBean t) {
        // The refresh indicator is ended before the null check, so it stops even when there is
        // nothing to show.
        refreshLayout.finishRefresh();

        if (t == null) {
            return;
        }

        detailBean.bannerUrls = new ArrayList<>();
        mTbDetailBean = t;
        if (mTbDetailBean != null) {
            final TaobaoDetailsBean.SmallImagesBean smallImages = mTbDetailBean.getSmall_images();

            // small_images may hold a list or a single string, and both are added. If the images
            // object is absent, pict_url becomes the only banner; if it is present but holds null
            // or another type, the list stays empty.
            if (smallImages != null) {
                final Object object = smallImages.getSmall_images();
                if (object != null) {
                    if (object instanceof List) {
                        detailBean.bannerUrls.addAll((List<String>) object);
                    } else if (object instanceof String) {
                        detailBean.bannerUrls.add((String) object);
                    }
                }
            } else {
                detailBean.bannerUrls.add(mTbDetailBean.getPict_url());
            }
            if (this.getActivity() != null) {
                // A "tye" extra of "1" on the host activity's intent marks the item as having
                // video, whose address is a fixed prefix, then the "url" extra, then ".mp4".
                String tye = this.getActivity().getIntent() != null ? this.getActivity().getIntent().getStringExtra("tye") : "";
                if ("1".equals(tye)) {
                    detailBean.hasVideo = true;
                    detailBean.videoUrl = "http://cloud.video.taobao.com/play/u/1/p/1/e/6/t/1/" + this.getActivity().getIntent().getStringExtra("url") + ".mp4";
                }
            }
            detailBean.title = mTbDetailBean.getTitle();

            // Recommendations are requested at most once per fragment instance; Long.valueOf
            // throws NumberFormatException if mId is not a plain decimal number.
            if (isfirst) {
                if (mId != null) {
                    getPresenter().loadRecommendedGoods(Long.valueOf(mId));
                    isfirst = false;
                }
            }

            // Numeric strings from the bean are parsed here, and a malformed one throws; an empty
            // coupon_amount is read as a 0.0 coupon.
            detailBean.commission = Double.valueOf(mTbDetailBean.getCommission());
            detailBean.originPrice = Double.valueOf(mTbDetailBean.getZk_final_price());
            if (mTbDetailBean.getCoupon_amount().equals("")) {
                detailBean.couponPrice = 0.0;
            } else {
                detailBean.couponPrice = Double.valueOf(mTbDetailBean.getCoupon_amount());
            }
            // Example: originPrice 50.0 with couponPrice 20.0 gives finalPrice 30.0; with no
            // coupon, finalPrice equals originPrice.
            detailBean.finalPrice = detailBean.originPrice - detailBean.couponPrice;
            detailBean.bcbuy_price = mTbDetailBean.getBcbuy_price();
            detailBean.salesAmount =  Integer.valueOf(mTbDetailBean.getVolume());
            detailBean.detailUrl = mTbDetailBean.getContent_url();
            detailBean.shopName = mTbDetailBean.getNick();
            detailBean.normalPrice = mTbDetailBean.getNormal_price();
            detailBean.layout = mTbDetailBean.getLayout();
            detailBean.userType = mTbDetailBean.getUser_type();
            detailBean.discount_price = mTbDetailBean.getDiscount_price();
            detailBean.activity_status = mTbDetailBean.getActivity_status();
            detailBean.activity_start_time = mTbDetailBean.getActivity_start_time();
            detailBean.activity_inventory_id = mTbDetailBean.getActivity_inventory_id();
            detailBean.couponStartTime = mTbDetailBean.getCoupon_start_time();
            detailBean.couponEndTime = mTbDetailBean.getCoupon_end_time();
            setDetail(detailBean);
        }
    }


    /**
     * Needs an attached fragment because getActivity() is used for the builder and the content
     * layout; the popup's show listener is given this fragment.
     */
    final void showFiftyRule() {
        BottomPopup.builder(getActivity())
                .setContentLayout(getActivity(), R.layout.popup_zero_activity_faq)
                .setShowListener(new FiftyMoneyShopRecyclerInitializer(this))
                .build()
                .showAtBottom();
    }

    @Override
    protected void setDetail(final MultiPlatformGoodsDetail detail) {
        tvZeroPrice.setText(TextViewUtils.createSizedText(detail.bcbuy_price, 0, endIndex(detail.bcbuy_price) + 0, 24));
        tvBottomRight.setText(getResources().getString(R.string.str_get_fifty_bottom));
        tvBottomLeft.setText(getLeftBottomButtonString(detail.bcbuy_price, getString(R.string.text_buy_with_coupon_zero)));
        setSaleNum(detail);
        setTmOrTb(detail);
        tvCouprice.setText("¥" + PriceFormatter.format(detail.couponPrice));
        // isHasCoupon always updates view visibility, but the expiry text is recomputed only when
        // it reports a coupon, so without one tvGuoQiTime keeps its earlier text.
        if (isHasCoupon(detail)) {
            setCouponTime(detail);
        }
        setWebViewContent(detail);

        // The title dialog is created and shown only on the first setDetail call, not on refreshes.
        if (mTitleDialog == null) {
            mTitleDialog = new TitleDialog(getContext(), pageTile);
            mTitleDialog.show();
        }
    }

    public void onGetRecommendedList(boolean success, List<MultiPlatformGoods> result) {
        // An empty but non-null list still counts as success; every successful call installs a new
        // layout manager and adapter, replacing the earlier ones.
        if (success && result != null) {
            mRecommendedList = result;
            mRvRecommended.setHasFixedSize(true);
            mRvRecommended.setLayoutManager(new FiftyMoneyLayoutManager(this, getContext()));
            final GoodsListAdapter adapter = new GoodsListAdapter(mRecommendedList,
                    GoodsListAdapter.GoodsLayout.LINEAR);
            adapter.addOnItemClickListener(new FiftyMoneyGoodsClickListener(this));
            mRvRecommended.setAdapter(adapter);
        } else {
            LogUtils.error(FiftyMoneyShopDetailsFragment.class.getSimpleName(), "getRecommendedList failed");
        }
    }

    /**
     * mId feeds initData's event, the one-time recommendations request and onBuy's event.
     */
    public void setItemId(String itemId) {
        mId = itemId;
    }

    @Override
    @NonNull
    protected String getBackgroundName() {
        return "FiftyMoneyShopDetailsPage";
    }


    @Override
    protected void onBuy() {
        if (mId != null) {
            String _page = null;
            String _view = null;
            if (getArguments() != null) {
                _page = getArguments().getString("page", null);
                _view = getArguments().getString("view", null);
            }
            PageEvents.GoodsDetailEvents.clickRecommend(mId, "tb");
        }

        if (mTbDetailBean != null) {
            LogUtils.debug(String.format("===buy===\nitemId: %s ,num_iid : %s",
                    mTbDetailBean.getItem_id(), mTbDetailBean.getNum_iid()));
        }
        // Without a stored uid, BindTbDialogActivity is opened instead and no message is sent.
        if (UserManager.getInstance().hasTbUid()){
            lqhandle.sendEmptyMessage(1);
        }else {
            openActivity(BindTbDialogActivity.class);
        }
    }
}
