/*
 * Shows a Taobao or Tmall zero-buy goods detail page. getTbDetails copies a TaobaoDetailsBean into
 * a shared MultiPlatformGoodsDetail, requests recommendations once, and calls setDetail, which
 * fills the prices, sales, platform badges, VIP banner, coupon block and web content.
 * Pull-to-refresh renders again the bean stored by setGoodsData. Buying posts a message to a
 * handler when a Taobao uid is bound, or else opens the binding dialog, and onDestroy clears that
 * handler's pending messages.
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
import com.welsatra.card.vip.presenter.TaobaoZeroDetailsPresenter;
import com.welsatra.card.vip.util.CommonUtils;
import com.welsatra.card.vip.utils.PriceFormatter;
import com.welsatra.card.vip.utils.ResourceUtils;
import com.welsatra.card.vip.utils.TextViewUtils;
import com.welsatra.card.vip.widget.popup.BottomPopup;
import com.ralradex.analytics.events.PageEvents;
import com.ralradex.base.common.runtime.LogUtils;
import com.ralradex.base.common.runtime.StringUtils2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TaobaoZeroDetailsFragment extends BaseZeroGoodsDetailsFragment<TaobaoZeroDetailsPresenter> {
    /**
     * One detail object is reused across refreshes; each getTbDetails call overwrites its fields
     * and replaces bannerUrls.
     */
    MultiPlatformGoodsDetail detailBean = new MultiPlatformGoodsDetail();
    @BindView(R.id.tv_origin_price)
    TextView tvOriginPrice;

    @BindView(R.id.tv_xiadan)
    TextView tvXiaDan;

    @BindView(R.id.rl_kaitong)
    RelativeLayout rlKaiTong;

    @BindView(R.id.tv_guoqi_time)
    TextView tvGuoQiTime;

    @BindView(R.id.ll_guize)
    LinearLayout layoutGuize;
    @BindView(R.id.tv_guize2)
    TextView tvGuize;

    @BindView(R.id.cl_quan)
    ConstraintLayout constraintQuan;

    /**
     * Bean handed in by setGoodsData; onRefresh passes it to getTbDetails.
     */
    private TaobaoDetailsBean data;

    @BindView(R.id.rl_quan)
    RelativeLayout rlQuan;

    @BindView(R.id.linear_quan)
    ConstraintLayout constraintLinearQuan;

    /**
     * When the formatted coupon price is empty or "0", this shows rlQuan, hides both coupon
     * layouts and returns false. Otherwise it shows the coupon layouts, hides rlQuan and returns
     * true. setDetail uses the result to decide whether setCouponTime runs.
     */
    private boolean isHasCoupon(MultiPlatformGoodsDetail detail) {
        if (StringUtils2.isEmpty(PriceFormatter.format(detail.couponPrice))) {
            rlQuan.setVisibility(View.VISIBLE);
            constraintQuan.setVisibility(View.GONE);
            constraintLinearQuan.setVisibility(View.GONE);
            return false;
        } else if ("0".equals(PriceFormatter.format(detail.couponPrice))) {
            rlQuan.setVisibility(View.VISIBLE);
            constraintQuan.setVisibility(View.GONE);
            constraintLinearQuan.setVisibility(View.GONE);
            return false;
        } else {
            rlQuan.setVisibility(View.GONE);
            constraintQuan.setVisibility(View.VISIBLE);
            constraintLinearQuan.setVisibility(View.VISIBLE);
            return true;
        }
    }

    //将String 的时间转换为时间戳
    private long parseTimeStringToTimeStamp(String timeString) {

        // A null time yields 0, which setCouponTime turns into a negative day count and so into
        // the expires-today text.
        if (timeString == null) {
            return 0;
        }

        // A new formatter is made on each call and reads only year-month-day in the default locale
        // and time zone, so a date string yields local midnight of that day; parse errors also
        // return 0.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        Date curDate2;
        try {

            curDate2 = simpleDateFormat.parse(timeString);
            return curDate2.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Guards loadRecommended so that it runs only on the first getTbDetails call that has an id.
     */
    private boolean isfirst = true;

    private void setCouponTime(MultiPlatformGoodsDetail detail) {
        String time = detail.couponEndTime;
        long times = parseTimeStringToTimeStamp(time);
        long now = System.currentTimeMillis();
        // Counts whole days left, truncated toward zero: 36 hours left gives 1, while 20 hours
        // gives 0 and shows the expires-today text, as do past or unparsed dates.
        long day = (times - now) / (1000 * 60 * 60 * 24);
        if (day <= 0) {
            tvGuoQiTime.setText(getResources().getString(R.string.str_guoqi_today));
        } else {
            tvGuoQiTime.setText(day + getResources().getString(R.string.str_guoqi));
        }
    }

    private void setDataByVip() {
        // VIP users have the open-card banner hidden. Other users see it, and tapping it opens the
        // card web page; a new listener is set on each call.
        if (UserManager.getInstance().isVip()) {
            rlKaiTong.setVisibility(View.GONE);
        } else {
            rlKaiTong.setVisibility(View.VISIBLE);
            rlKaiTong.setOnClickListener(new OpenWebClickListener(this));
        }
    }

    private void setIconBeforeText(TextView tv, String str, int resID) {
        // Two leading spaces are added: the span over index 0 to 1 replaces the first with the
        // 16dp icon, and the second separates the icon from the text.
        SpannableString spannableString = new SpannableString("  " + str);
        Drawable drawable = context.getResources().getDrawable(resID);
        drawable.setBounds(0, 0, ResourceUtils.dpToPx(16), ResourceUtils.dpToPx(16));
        ImageSpan localImageSpan = new ImageSpan(drawable);
        spannableString.setSpan(localImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    // 用于判断是否需要显示10000，即当销量大于10000的需要显示为xxxx万+
    private void setSaleNum(MultiPlatformGoodsDetail detail) {
        String tips_str = detail.salesTips;
        if (tips_str != null && tips_str.endsWith(getString(R.string.str_text_ten_thousand))) {
            storeSoldNum.setText(getString(R.string.str_month_sell, detail.salesTips));
        } else {
            if (tips_str != null) {
                storeSoldNum.setText(getString(R.string.str_month_sell, detail.salesTips));
            } else {
                long sale_num = detail.salesAmount;
                if (sale_num < 10000) {
                    storeSoldNum.setText(getString(R.string.str_month_sell, String.valueOf(sale_num)));
                } else {
                    storeSoldNum.setText(getString(R.string.str_month_sell_ten_thousand,
                            df.format(sale_num / 10000.0D)));
                }
            }
        }
    }

    /**
     * User type "1" selects the Tmall icon and strings for the title, order text and origin-price
     * label; any other value, including null, selects the Taobao ones.
     */
    private void setTmOrTb(MultiPlatformGoodsDetail detail) {
        String userType = detail.userType;

        if ("1".equals(userType)) {
            setIconBeforeText(titleTv, detail.title, R.mipmap.icon_price_tm);
            setIconBeforeText(tvXiaDan, getResources().getString(R.string.str_order_by_tm), R.mipmap.icon_price_tm);
            tvOriginPrice.setText(getResources().getString(R.string.text_tianmao_price)
                    + getString(R.string.format_money_double, PriceFormatter.format(detail.originPrice)));
        } else {
            setIconBeforeText(titleTv, detail.title, R.mipmap.icon_price_tb);
            setIconBeforeText(tvXiaDan, getResources().getString(R.string.str_order_by_tb), R.mipmap.icon_price_tb);
            tvOriginPrice.setText(getResources().getString(R.string.text_taobao_price)
                    + getString(R.string.format_money_double, PriceFormatter.format(detail.originPrice)));
        }
    }

    @Override
    protected void lazyload() {

    }

    @Override
    protected void initData() {
        // Tracks the detail view only when setItemId ran before the view was created, because
        // onCreateView calls this.
        if (mId != null)
            PageEvents.GoodsDetailEvents.clickDetailOther(mId, "tb");
    }

    @Override
    protected void initListener() {
        // Base listeners are set first. These bound views then receive the rule, coupon and
        // rebate-rule click handlers, so this must run after ButterKnife.bind.
        super.initListener();

        layoutGuize.setOnClickListener(new TaobaoZeroRuleClickListener(this));
        constraintQuan.setOnClickListener(new TaobaoZeroBuyClickListener(this));
        tvGuize.setOnClickListener(new RebateRulesClickListener(this));
    }

    @Override
    protected void onBuy() {
        if (mId != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                bundle.getString("page", null);
                bundle.getString("view", null);
            }
            PageEvents.GoodsDetailEvents.clickRecommend(mId, "tb");
        }
        if (mTbDetailBean != null) {
            LogUtils.log(String.format("===buy===\nitemId: %s ,num_iid : %s",
                    mTbDetailBean.getItem_id(), mTbDetailBean.getNum_iid()));
        }
        // With a bound Taobao uid, message 1 goes to lqhandle, a TbShareHandler holding this
        // fragment; without one, the bind dialog activity opens.
        if (UserManager.getInstance().hasTbUid()) {
            lqhandle.sendEmptyMessage(1);
        } else {
            openActivity(BindTbDialogActivity.class);
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler lqhandle = new TbShareHandler(this);

    /**
     * Latest bean given to getTbDetails; onBuy logs its item ids.
     */
    TaobaoDetailsBean mTbDetailBean;

    /**
     * 设置商品编号
     *
     * @param item_id : 商品编号
     */
    public void setItemId(String item_id) {
        this.mId = item_id;
    }

    /**
     * 接收商品详情并填充展示数据
     */
    public void getTbDetails(TaobaoDetailsBean bean) {
        // Ends the refresh spinner first, so a null bean still stops refreshing before the early
        // return.
        refreshLayout.finishRefresh();
        if (bean == null)
            return;
        // bannerUrls is replaced on each call so images from earlier refreshes do not accumulate.
        detailBean.bannerUrls = new ArrayList<>();
        mTbDetailBean = bean;

        if (mTbDetailBean != null) {
            TaobaoDetailsBean.SmallImagesBean small_images = mTbDetailBean.getSmall_images();
            // small_images may hold a list or a single string. When that wrapper is absent, the
            // main picture URL is used alone; a wrapper with null content leaves the banner list
            // empty.
            if (small_images != null) {
                Object object = small_images.getSmall_images();
                if (object != null) {
                    if (object instanceof List) {
                        detailBean.bannerUrls.addAll((List) object);
                    } else if (object instanceof String)
                        detailBean.bannerUrls.add((String) object);
                }
            } else {
                detailBean.bannerUrls.add(mTbDetailBean.getPict_url());
            }
            // Video settings come from the hosting activity's intent: the extra tye equal to "1"
            // turns video on, and the url extra is placed into a fixed video URL pattern ending in
            // .mp4.
            if (getActivity() != null && getActivity().getIntent() != null) {
                String tye = getActivity().getIntent().getStringExtra("tye");
                if ("1".equals(tye)) {
                    detailBean.hasVideo = true;
                    detailBean.videoUrl = "http://cloud.video.taobao.com/play/u/1/p/1/e/6/t/1/"
                            + getActivity().getIntent().getStringExtra("url") + ".mp4";
                }
            }

            detailBean.title = mTbDetailBean.getTitle();
            // 获取推荐数据, 只有初始化时走 isfirst为防止多次请求
            if (isfirst && mId != null) {
                // mId must parse as a long; isfirst is cleared only after the request has been
                // issued.
                getPresenter().loadRecommended(Long.valueOf(mId));
                isfirst = false;
            }
            // Numeric fields are parsed from strings, and an empty coupon amount becomes 0. Final
            // price is origin minus coupon, e.g. 60 and 10 give 50.
            detailBean.commission = Double.valueOf(mTbDetailBean.getCommission());
            detailBean.originPrice = Double.valueOf(mTbDetailBean.getZk_final_price());
            if (mTbDetailBean.getCoupon_amount().equals("")) {
                detailBean.couponPrice = 0D;
            } else {
                detailBean.couponPrice = Double.valueOf(mTbDetailBean.getCoupon_amount());
            }
            detailBean.finalPrice = detailBean.originPrice - detailBean.couponPrice;
            detailBean.bcbuy_price = mTbDetailBean.getBcbuy_price();
            detailBean.salesAmount = Integer.valueOf(mTbDetailBean.getVolume());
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

            // Renders the detail filled above.
            setDetail(detailBean);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Views are bound before initView, web settings and listeners use them, and initData runs
        // last. Load-more is disabled, so this page only refreshes.
        View v = inflater.inflate(R.layout.activity_new_zeroshop_details, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        initView();
        initWebViewSetting();
        initListener();
        initData();
        ivBack.setVisibility(View.VISIBLE);
        changeHeadView(0, 1);
        refreshLayout.setEnableLoadMore(false);
        return v;
    }

    /**
     * Shows a bottom popup half the screen tall with the FAQ layout, with a
     * ZeroRuleViewInitializer for this fragment as its show listener; it needs an attached
     * activity.
     */
    final void showRuleDialog() {
        BottomPopup.builder(getActivity())
                .setContentLayout(getActivity(), R.layout.popup_zero_activity_faq)
                .setHeight(CommonUtils.getScreenHeight() / 2)
                .setShowListener(new ZeroRuleViewInitializer(this)).build().showAtBottom();
    }

    /**
     * Only stores the bean; nothing is rendered until onRefresh passes it to getTbDetails.
     */
    public void setGoodsData(TaobaoDetailsBean bean) {
        this.data = bean;
    }

    private List<MultiPlatformGoods> mRecommendedList;

    public void onGetRecommendedList(boolean get, List<MultiPlatformGoods> list) {
        // On success the list is shown in a linear GoodsListAdapter with a
        // ZeroNonScrollLayoutManager, and each tap goes to TaobaoGoodsClickListener2. A failure or
        // a null list is only logged and leaves any earlier adapter in place.
        if (get && list != null) {
            mRecommendedList = list;
            mRvRecommended.setHasFixedSize(true);
            mRvRecommended.setLayoutManager(new ZeroNonScrollLayoutManager(this, getContext()));
            GoodsListAdapter goodsListAdapter = new GoodsListAdapter(mRecommendedList, GoodsListAdapter.GoodsLayout.LINEAR);
            goodsListAdapter.addOnItemClickListener(new TaobaoGoodsClickListener2(this));
            mRvRecommended.setAdapter(goodsListAdapter);
        } else {
            LogUtils.logWithTag(TaobaoZeroDetailsFragment.class.getSimpleName(), "getRecommendedList failed");
        }
    }

    @Override
    public void onDestroy() {

        // Clearing all callbacks and messages keeps queued work from reaching this fragment after
        // it is destroyed; the field is nulled before super.onDestroy.
        if (lqhandle != null) {
            lqhandle.removeCallbacksAndMessages(null);
            lqhandle = null;
        }
        super.onDestroy();
    }

    @NonNull
    @Override
    protected String getBackgroundName() {
        return "TaobaoZeroDetailsPage";
    }

    @Override
    public TaobaoZeroDetailsPresenter onCreatePresenter() {
        return new TaobaoZeroDetailsPresenter(this);
    }

    /**
     * This value and the one below identify the page to the base fragment as a zero-buy Taobao
     * page.
     */
    @Override
    BaseZeroGoodsDetailsFragment.ShopType getShopType() {
        return BaseZeroGoodsDetailsFragment.ShopType.ZEROBUY;
    }

    @Override
    BaseZeroGoodsDetailsFragment.PlatformType getType() {
        return BaseZeroGoodsDetailsFragment.PlatformType.TB;
    }

    @Override
    protected void onRefresh() {
        // Renders the stored bean again; a null bean only ends the refresh.
        getTbDetails(data);
    }

    @Override
    protected void setDetail(MultiPlatformGoodsDetail detail) {
        // Sets text size 24 on the part of bcbuy_price from index 0 up to endIndex of it.
        tvZeroPrice.setText(TextViewUtils.createSizedText(detail.bcbuy_price, 0,
                endIndex(detail.bcbuy_price), 24));

        tvBottomLeft.setText(getLeftBottomButtonString(detail.normalPrice,
                getString(R.string.all_money_back_first_order)));
        tvBottomRight.setText(getRightBottomButtonString(detail.normalPrice,
                getString(R.string.text_buy_with_coupon_zero)));

        setSaleNum(detail);
        setTmOrTb(detail);
        // The coupon price text is set before isHasCoupon picks which coupon block is visible, and
        // the expiry is computed only when a coupon exists.
        tvCouprice.setText(getString(R.string.format_money, PriceFormatter.format(detail.couponPrice)));
        setDataByVip();
        if (isHasCoupon(detail)) {
            setCouponTime(detail);
        }
        // Web content is set last, after all the text fields.
        setWebViewContent(detail);
    }
}
