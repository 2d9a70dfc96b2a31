/*
 * Provides the shared product-detail dialog fragment for three shopping platforms. Subclasses
 * supply the platform type, initial data loading, refresh and buy actions, then pass a loaded
 * MultiPlatformGoodsDetail to setDetail, which fills the banner, prices, sales, coupon and detail
 * section. onCreateView binds views, configures the WebView, wires the listeners and calls
 * initData; the first onResume calls onRefresh, and later resumes only re-toggle the VIP-dependent
 * widgets when the VIP status has changed. Scroll events drive changeHeadView, which fades the
 * header, swaps the back arrow and checks the tab for the section just crossed. UserManager's VIP
 * flag decides which bottom buttons and savings views show and whether buying goes ahead or opens
 * the card web page.
 */
package com.welsatra.card.vip.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welsatra.card.vip.R;
import com.welsatra.card.vip.activity.BaseWebViewActivity;
import com.welsatra.card.vip.base.RNDialogFragment;
import com.welsatra.card.vip.base.BasePresenterImpl;
import com.welsatra.card.vip.bean.MultiPlatformGoodsDetail;
import com.welsatra.card.vip.util.LogUtils;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.manager.AppLinkManager;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.utils.ExcitationDialogHelper;
import com.welsatra.card.vip.utils.CustomScrollView;
import com.welsatra.card.vip.utils.PriceFormatter;
import com.welsatra.card.vip.utils.SystemBarUtils;
import com.welsatra.card.vip.utils.TextViewUtils;
import com.welsatra.card.vip.utils.ResourceUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.zhouwei.mzbanner.MZBannerView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Base dialog fragment whose presenter type T is bound to a subclass of this fragment; concrete
 * subclasses must implement getType, initData, onRefresh and onBuy, and ButterKnife fills every
 * BindView field in onCreateView before any of them is touched.
 */
public abstract class BaseGoodsDetailsFragment<T extends BasePresenterImpl<? extends BaseGoodsDetailsFragment<?>>> extends RNDialogFragment<T> {
    @BindView(R.id.homeBanner)
    MZBannerView homeBanner;
    @BindView(R.id.title_tv)
    TextView titleTv;//商品名称
    @BindView(R.id.iv_platform_icon)
    ImageView ivPlatformIcon;
    @BindView(R.id.tv_text_platform_price)
    TextView tvTextPlatformPrice;

    @BindView(R.id.store_sold_num)
    TextView storeSoldNum;//销量
    @BindView(R.id.tv_price_origin)
    TextView tvOriginPrice;//平台价

    @BindView(com.mmecc.domi.R.id.tv_coupon)
    TextView tvCoupon;//卡券
    @BindView(R.id.tv_guoqi_time)
    TextView tvGuoQiTime;//卡券过期时间
    @BindView(R.id.tv_commission)
    TextView tvCommission;//佣金
    @BindView(R.id.tv_commission_no_coupon)
    TextView tvCommissionNoCoupon;//无合买卡佣金
    @BindView(R.id.rl_kaitong)
    RelativeLayout relativeKaiTong;
    @BindView(R.id.linear_quan)
    ConstraintLayout constraintLinearQuan;
    @BindView(R.id.ll_tips_commission)
    LinearLayout linearTipsCommission;
    @BindView(R.id.cl_quan)
    ConstraintLayout constraintQuan;
    @BindView(R.id.cl_kaitong)
    ConstraintLayout constraintKaiTong;
    @BindView(R.id.tv_save)
    TextView tvSave;//节省
    @BindView(R.id.after_coupon_tv)
    TextView afterCouponTv; // 卡券价格
    @BindView(R.id.tv_activate_vip)
    TextView tvActivateVip;//激活vip 合买价
    @BindView(R.id.tv_bottom_icon)
    TextView tvBottomIcon;
    @BindView(R.id.tv_bottom_left)
    TextView tvBottomLeft;//普通价
    @BindView(R.id.linear_bottom) // 购买按钮
    LinearLayout linearBottom;
    @BindView(R.id.cl_footer)
    ConstraintLayout clFooter;
    @BindView(R.id.linear_bottom_right)
    LinearLayout linearLayoutBottomRight;
    @BindView(R.id.linear_bottom_left)
    LinearLayout linearLayoutBottomLeft;

    @BindView(R.id.tv_bottom_right)
    TextView tvBottomRight;
    @BindView(R.id.rv_detail)
    protected RecyclerView mRvDetail;
    @BindView(R.id.web_detail)
    WebView webDetail;
    @BindView(com.mmecc.domi.R.id.refresh_layout) // 更新
    SmartRefreshLayout refreshLayout;
    @BindView(com.mmecc.domi.R.id.iv_back) // 返回
    ImageView ivBack;
    @BindView(R.id.bg_head2)
    LinearLayout bgHead2;
    @BindView(R.id.rb_details) // 详情 tab
    RadioButton rbDetails;
    @BindView(R.id.rb_recommended) // 推荐 tab
    RadioButton rbRecommended;
    @BindView(R.id.rg_top) // tab 容器
    RadioGroup rgTop;
    @BindView(R.id.rb_goods) // 宝贝 tab
    RadioButton rbGoods;

    @BindView(R.id.text_goods_details) // 详情
    TextView textGoodsDetails;
    @BindView(R.id.text_related_recommended) // 推荐
    TextView textRelatedRecommended;
    @BindView(R.id.scroll_view) // 滚动控件
    CustomScrollView scrollView;
    @BindView(R.id.about_recommend_list) // 推荐列表
    protected RecyclerView mRvRecommended;
    /**
     * One-decimal pattern used only for sales of 10000 and above, which are shown in units of ten
     * thousand.
     */
    DecimalFormat df = new DecimalFormat("0.0");

    /**
     * VIP status last acted on by onResume; it keeps its default false until a non-first resume
     * finds UserManager reporting a different value.
     */
    private boolean isVip;//vip状态发生变化标识
    private Unbinder mUnbinder;
    /**
     * Both arrow drawables are loaded lazily by changeBackIcon on first use and then reused on
     * every scroll event.
     */
    private Drawable mDrawableBackArrowBlack;
    private Drawable mDrawableBackArrowWhite;

    /**
     * Set by setDetail before its null check, so it can hold null.
     */
    private MultiPlatformGoodsDetail mDetailBean;

    protected String mId;//商品ID

    /**
     * False until the first onResume, which uses it to call onRefresh exactly once.
     */
    protected boolean isInit = false;
    /**
     * Holds the last dialog built by getJumpThirdAppDialog so the no-argument show and the dismiss
     * methods can reach it.
     */
    protected ExcitationDialogHelper dialogUtils;

    protected enum PlatformType {
        JD, TB, PDD
    }

    /**
     * Chooses the platform icon and price label in setDetail.
     */
    abstract PlatformType getType();

    protected abstract void initData();

    protected abstract void onRefresh();

    protected abstract void onBuy();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: views must be bound before the WebView setup, the listeners and
        // initData use them.
        View view = inflater.inflate(R.layout.activity_promotion_details, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initWebViewSetting();
        initListener();
        initData();
        ivBack.setVisibility(View.VISIBLE);
        // Applies the unscrolled state: header and tab alpha 0, white back arrow at full alpha
        // (255 - 0*2).
        changeHeadView(0, 1);
        // Only pull-to-refresh is used here; load-more is switched off.
        refreshLayout.setEnableLoadMore(false);
        return view;
    }

    private void initWebViewSetting() {
        // A plain WebChromeClient plus the DetailWebViewClient below handle the page shown when
        // the detail has a detailUrl.
        webDetail.setWebChromeClient(new WebChromeClient());// 设置 WebChromeClient
        webDetail.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings settings = webDetail.getSettings();
        settings.setJavaScriptEnabled(true); // 设置可以使用js
        settings.setDomStorageEnabled(true); // 开启缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);  //将图片调整到适合 WebView 的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //支持内容重新布局
        // Fixing text zoom at 100 keeps the page text at its own size regardless of the system
        // font scale.
        settings.setTextZoom(100);  // 禁止安卓WebView字体变大
        webDetail.setWebViewClient(new DetailWebViewClient(this));
        webDetail.setOnTouchListener(new ConsumeTouchListener(this));
    }

    /**
     * Wires the tabs, scrolling, refresh, back and buy controls; every click handler also reports
     * the click to SensorsDataAutoTrackHelper.
     */
    protected void initListener() {
        rbDetails.setOnClickListener((v) -> {
            // Each tab scrolls to the current top of its section label, read at click time so
            // layout changes after data loads are respected.
            scrollView.smoothScrollTo(0, textGoodsDetails.getTop());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        rbGoods.setOnClickListener((v -> {
            scrollView.smoothScrollTo(0, 0);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }));
        rbRecommended.setOnClickListener((v -> {
            scrollView.smoothScrollTo(0, textRelatedRecommended.getTop());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }));
        // Every scroll change feeds the new and previous Y into changeHeadView, which fades the
        // header and may switch the checked tab.
        scrollView.setOnScrollChangedListener((x, y, oldX, oldY) -> {
            changeHeadView(y, oldY);
        });
        refreshLayout.setOnRefreshListener(refresh -> {
            onRefresh();
        });
        ivBack.setOnClickListener(v -> {
            getActivity().finish();
            com.ralradex.analytics.events.CommonEvents.GoodsDetailEvents.trackGoodsDetailBackClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        // Right bottom button: VIP users buy through the subclass, non-VIP users are sent to the
        // card web page instead.
        linearLayoutBottomRight.setOnClickListener(v -> {
            if (UserManager.getInstance().isVip()) {//已经开通过VIP
                onBuy();
            } else {
                BaseWebViewActivity.toBaseWebViewActivity(getContext(), AppConfig.WebUrls.getCardUrl());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        constraintQuan.setOnClickListener(new BuyClickListener(this));
        linearLayoutBottomLeft.setOnClickListener(v -> {
            onBuy();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        tvActivateVip.setOnClickListener(v -> {
            BaseWebViewActivity.toBaseWebViewActivity(getContext(), AppConfig.WebUrls.getCardUrl());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        linearTipsCommission.setOnClickListener(v -> {
            BaseWebViewActivity.toBaseWebViewActivity(AppConfig.WebUrls.rebateRuleUrl, getString(R.string.str_rebate_guize_no_title_number), "1", getActivity());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        tvBottomIcon.setOnClickListener(v -> {
            AppLinkManager.getInstance().jump(getContext(), Uri.parse("client://home_view/"));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        linearBottom.setOnClickListener((v) -> {
            onBuy();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
    }

    /**
     * Destroys the WebView and then releases the ButterKnife bindings created in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        webDetail.destroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SystemBarUtils.setTransparentStatusBar(getActivity());
        SystemBarUtils.setLightStatusBar(getActivity(), true);
        // First resume loads data through onRefresh; isInit then stays true for the fragment's
        // life.
        if (!isInit) {
            onRefresh();
            isInit = true;
        } else {
            // Later resumes refresh only the VIP-dependent widgets, and only when the stored flag
            // differs from UserManager, so an unchanged status costs nothing.
            if (isVip != UserManager.getInstance().isVip()) {
                isVip = UserManager.getInstance().isVip();
                showOrhideWidget();
            }
        }
    }

    /**
     * Returns a script that, once the DOM is loaded, adds a style making images the full viewport
     * width with automatic height and setting body font size to 0.
     */
    final String getAdjustPageJs() {
        return "(function () {\n" +
                "  window.addEventListener('DOMContentLoaded', function () {\n" +
                "    var style = document.createElement('style');\n" +
                "    style.innerText = 'img { width: 100vw !important; height: auto !important;} body { font-size: 0; }';\n" +
                "    var head = document.getElementsByTagName('head')[0];\n" +
                "    head && head.appendChild(style);\n" +
                "  });\n" +
                "})()";
    }

    protected void setDetail(MultiPlatformGoodsDetail bean) {//详情
        this.mDetailBean = bean;
        // A null detail only clears mDetailBean and leaves every view as it was.
        if (bean == null) return;
        // The video URL is inserted at index 0 of the bean's own banner list, so banner position 0
        // becomes the video; the generic detail branch below removes it again from its copy.
        if (bean.hasVideo) {
            bean.bannerUrls.add(0, bean.videoUrl);
        }
        homeBanner.setPages(bean.bannerUrls, new DetailBannerCreator(this, bean)); // 轮播图
        homeBanner.start();
        titleTv.setText(bean.title);
        tvCommission.setText(PriceFormatter.format(bean.commission));//佣金
        tvCommissionNoCoupon.setText(getResources().getString(R.string.str_get_rebate) + bean.commission + getResources().getString(R.string.new_money));//无合买卡用户：佣金
        // endIndex gives the length of the part before the decimal point, e.g. "39.90" gives 0 to
        // 2, which is the range handed to createSizedText with size 24.
        afterCouponTv.setText(TextViewUtils.createSizedText(bean.bcbuy_price, 0, endIndex(bean.bcbuy_price) + 0, 24));
        if (bean.salesTips != null) {
            if (bean.salesTips.endsWith(getString(R.string.str_text_ten_thousand))) {
                storeSoldNum.setText(getString(R.string.str_text_has_sell, bean.salesTips));
            } else {
                storeSoldNum.setText(getString(R.string.str_text_has_sell, (bean.salesTips)));
            }
        } else {
            // Counts below 10000 are shown as is; e.g. 25000 becomes 25000 / 10000 = 2.5 through
            // df and uses the ten-thousand string.
            if (bean.salesAmount < 10000) {
                storeSoldNum.setText(getString(R.string.str_text_has_sell, String.valueOf(bean.salesAmount)));
            } else {
                storeSoldNum.setText(getString(R.string.str_text_has_sell_wan_en, df.format((double) bean.salesAmount / 10000d)));
            }
        }
        tvOriginPrice.setText(getString(R.string.format_money, PriceFormatter.format(bean.originPrice))); // 原价
        switch (getType()) {
            case JD:
                ivPlatformIcon.setImageResource(R.mipmap.icon_price_jd);
                tvTextPlatformPrice.setText(getString(R.string.text_jd_market_price));
                break;
            case TB:
                // For the TB type, userType "1" selects the tm icon and label, any other value the
                // tb ones.
                if ("1".equals(bean.userType)) {
                    ivPlatformIcon.setImageResource(R.mipmap.icon_price_tm);
                    tvTextPlatformPrice.setText(getString(R.string.text_tianmao_market_price));
                } else {
                    ivPlatformIcon.setImageResource(R.mipmap.icon_price_tb);
                    tvTextPlatformPrice.setText(getString(R.string.text_taobao_market_price));
                }
                break;
            case PDD:
                ivPlatformIcon.setImageResource(R.mipmap.icon_price_pdd);
                tvTextPlatformPrice.setText(getString(R.string.text_pdd_market_price));
                break;
        }
        tvCoupon.setText(getString(R.string.format_money, PriceFormatter.format(bean.couponPrice)));//卡券金额
        // A coupon price that formats to "0" counts as no coupon and shows the activation block;
        // otherwise the coupon row shows; constraintQuan is hidden in both cases.
        if ("0".equals(PriceFormatter.format(bean.couponPrice))) {//没卡券（开通）
            relativeKaiTong.setVisibility(View.VISIBLE);
            constraintLinearQuan.setVisibility(View.GONE);
            constraintQuan.setVisibility(View.GONE);
        } else {//有卡券
            relativeKaiTong.setVisibility(View.GONE);
            constraintLinearQuan.setVisibility(View.VISIBLE);
            constraintQuan.setVisibility(View.GONE);
        }
        // Savings are commission plus coupon price, e.g. commission 3.5 and coupon 10 format 13.5.
        tvSave.setText(getResources().getString(R.string.text_save) + PriceFormatter.format(bean.commission + bean.couponPrice) + getResources().getString(R.string.new_money));//节省
        tvBottomLeft.setText(getString(R.string.format_money, bean.normalPrice));//普通价
        tvBottomRight.setText(getString(R.string.format_money, bean.bcbuy_price));
        setCouponTime(bean);//优惠券
        showOrhideWidget();//判断VIP ，显示、隐藏对应控件

        // A non-null detailUrl loads in the WebView; otherwise the banner images are listed in
        // mRvDetail and the WebView is hidden.
        String detailUrl = bean.detailUrl;
        if (detailUrl != null) {
            webDetail.loadUrl(detailUrl);
            SensorsDataAutoTrackHelper.loadUrl2(webDetail, detailUrl);
        } else { // 通用 详情
            // Copies the banner list so removing the video entry does not change the list the
            // banner pages use.
            ArrayList<String> detailImageUrls = new ArrayList<>(bean.bannerUrls);
            if (bean.hasVideo && !detailImageUrls.isEmpty()) {
                detailImageUrls.remove(0);
            }
            DetailImageAdapter detailImageAdapter = new DetailImageAdapter(this, getContext(), R.layout.item_img_detail, detailImageUrls);
            // The layout manager passes this fragment and the context, so the detail list sits
            // inside the outer scroll view rather than scrolling on its own.
            mRvDetail.setLayoutManager(new NonScrollLinearLayoutManager(this, getContext()));
            mRvDetail.setAdapter(detailImageAdapter);
            webDetail.setVisibility(View.GONE);
        }
    }

    @Override
    protected void receiverIsLoginMessage() {
        super.receiverIsLoginMessage();
        // After the base class handles the login message, GoodsDetailsAutoRefreshTask is posted to
        // run one second later on a Handler for the calling thread's looper.
        new Handler().postDelayed(new GoodsDetailsAutoRefreshTask(this), 1000);
    }

    /**
     * 显示是否是会员
     */
    private void showOrhideWidget() {
        ConstraintLayout layout = clFooter;
        // VIP users see only the buy-now bar; other users see the normal price, the savings footer
        // and the activate-VIP block instead.
        if (UserManager.getInstance().isVip()) {//是VIP
            tvBottomLeft.setVisibility(View.GONE);//隐藏普通版本价
            constraintKaiTong.setVisibility(View.GONE);//隐藏激活VIP
            layout.setVisibility(View.GONE);//您预计可节省
            linearBottom.setVisibility(View.VISIBLE);//立即购买
        } else {//普通用户
            linearBottom.setVisibility(View.GONE);//立即购买
            layout.setVisibility(View.VISIBLE);//您预计可节省
            tvBottomLeft.setVisibility(View.VISIBLE);//普通版本价
            constraintKaiTong.setVisibility(View.VISIBLE);//激活VIP
        }
    }

    /**
     * Banner page holder; when videoFirst is true, page 0 plays the video URL and every other page
     * shows an image.
     */
    class BannerHolder implements com.zhouwei.mzbanner.holder.MZViewHolder<String> {
        ImageView bannerImage;
        JCVideoPlayerStandard videoPlayer;
        ImageView playButton;
        private boolean videoFirst;

        public BannerHolder(boolean videoFirst) {
            this.videoFirst = videoFirst;
        }

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            bannerImage = (ImageView) view.findViewById(R.id.banner_image);
            videoPlayer = (JCVideoPlayerStandard) view.findViewById(R.id.videoView);
            playButton = (ImageView) view.findViewById(R.id.play);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {

            // Only position 0 can be the video, matching the index where setDetail inserted the
            // video URL.
            if (videoFirst && position == 0) {
                playVideo(context, data);
            } else {
                showImage(context, data);
            }
        }

        private void showImage(Context context, String data) {
            bannerImage.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
            //判断条件：url中是否包含http或https,包含加载data，不包含加载https+data
            if (data.contains("http") || data.contains("https")){
                Glide.with(context)
                        .load(data)
                        .into(bannerImage);
            } else {
                Glide.with(context)
                        .load("https:" + data)
                        .into(bannerImage);
            }
        }

        private void playVideo(Context context, String data) {
            videoPlayer.setVisibility(View.VISIBLE);
            bannerImage.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            // The video URL is loaded through Glide into the image view behind the player, and the
            // player is set up with screen mode 0 and an empty title.
            Glide.with(context)
                    .load(data)
                    .into(bannerImage);
            videoPlayer.setUp(data, 0, "");
            // The play button's click goes to GoodsDetailsCloseClickListener, which receives this
            // holder.
            playButton.setOnClickListener(new GoodsDetailsCloseClickListener(this));
        }
    }

    /**
     * Shows the days left on the coupon; nothing is set unless both start and end times are
     * present.
     */
    private void setCouponTime(MultiPlatformGoodsDetail bean) {

        if (bean.couponEndTime != null && bean.couponStartTime != null) {

            // Long.parseLong throws NumberFormatException on a non-numeric end time; nothing here
            // catches it.
            long ed = Long.parseLong(bean.couponEndTime);
            long ceshi = System.currentTimeMillis();
            long day;
            // A 13-digit start time means millisecond timestamps, and any other length is treated
            // as seconds, with the current time scaled to match; the end time is read in that same
            // unit.
            if (bean.couponStartTime.length() == 13) {
                // Integer division truncates, e.g. 1.9 days remaining gives 1 and 0.5 days gives
                // 0.
                day = (ed - ceshi) / (24 * 60 * 60 * 1000);
            } else {
                // timestamps given in seconds
                day = (ed - ceshi / 1000) / (24 * 60 * 60);
            }
            // Zero or negative days, including already-expired coupons, show the expires-today
            // text.
            if (day <= 0) {
                tvGuoQiTime.setText(getResources().getString(R.string.str_guoqi_today));
            } else {
                tvGuoQiTime.setText(day + getResources().getString(R.string.str_guoqi));
            }
        }
    }

    /**
     * Builds the two-line normal-price button text: the label, a newline, then the formatted
     * normal price.
     */
    private SpannableString getLeftBottomButtonString(MultiPlatformGoodsDetail bean) {
        String buyNormalPrice = getString(R.string.text_buy_with_normal_price) + "\n";
        String price = getString(R.string.format_money, bean.normalPrice);
        SpannableString spannableString = new SpannableString(buyNormalPrice + price);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spannableString.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString getRightBottomButtonString(MultiPlatformGoodsDetail bean) {
        String string;
        String price;
        // VIP users get the buy-now label with commission plus coupon saving; others get the
        // VIP-price label with bcbuy_price.
        if (UserManager.getInstance().isVip()) {
            string = getString(R.string.text_buy_immediately) + "\n";
            price = getString(R.string.text_save_and_symbol, PriceFormatter.format(bean.commission + bean.couponPrice));
        } else {
            string = getString(R.string.text_buy_with_vip_price) + "\n";
            price = getString(R.string.format_money, bean.bcbuy_price);
        }
        SpannableString spannableString = new SpannableString(string + price);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), spannableString.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    protected void showJumpThirdAppDialog(MultiPlatformGoodsDetail promotionDetailBean, String applicationPackageName) {
        // Replaces the stored dialog; with a null detail, getJumpThirdAppDialog returns null, so
        // dialogUtils becomes null and nothing is shown.
        dialogUtils = getJumpThirdAppDialog(getContext(), promotionDetailBean, applicationPackageName);
        if (dialogUtils != null) {
            dialogUtils.show();
        }
    }

    /**
     * Re-shows the dialog built by the earlier call, if any.
     */
    protected void showJumpThirdAppDialog() {
        if (dialogUtils != null) {
            dialogUtils.show();
        }
    }

    protected void dismissJumpThirdAppDialog() {
        if (dialogUtils != null) {
            dialogUtils.dismissDialog();
        }
    }

    protected ExcitationDialogHelper getJumpThirdAppDialog(Context context, MultiPlatformGoodsDetail promotionDetailBean, String thirdAppType) {
        // No dialog can be built without detail data.
        if (promotionDetailBean == null) {

            return null;
        }
        // Builds the dialog from layout_jump_thirdapp with a ThirdAppDialogBinder for the app
        // type, context and detail, and stores it in dialogUtils as well as returning it.
        dialogUtils = ExcitationDialogHelper.create()
                .init(context, R.layout.layout_jump_thirdapp,
                        new ThirdAppDialogBinder(this, thirdAppType, context, promotionDetailBean));
        return dialogUtils;
    }

    /**
     * 根据ScrollView的滑动距离改变导航栏的百分比
     *
     * @param scanY    新移动到的Y坐标
     * @param lastScan 移动前的Y坐标
     */
    private void changeHeadView(int scanY, int lastScan) {//滚动改变
        changeBackIcon(scanY);
        changeHeadViewBG(scanY);
        changeTab(scanY, lastScan);
    }

    /**
     * 根据ScrollView的滑动距离改变标签的位置及显示
     */
    private void changeTab(int scanY, int lastScan) {
        // Section label tops are read on every call, so they follow the current layout.
        int top1 = textGoodsDetails.getTop();
        int top2 = textRelatedRecommended.getTop();

        // Scrolling down past the details label checks Details, past the recommend label checks
        // Recommended; scrolling up past them checks Goods and Details respectively.
        if (scanY > lastScan) {
            if (isBetween(top1, scanY, lastScan)) {
                rbDetails.setChecked(true);
                LogUtils.logErrorWithTag("==========", "进入详情页");
            } else if (isBetween(top2, scanY, lastScan)) {
                rbRecommended.setChecked(true);
                LogUtils.logErrorWithTag("==========", "进入推荐页");
            }
        } else {
            if (isBetween(top1, scanY, lastScan)) {
                rbGoods.setChecked(true);
                LogUtils.logErrorWithTag("==========", "进入商品页");
            } else if (isBetween(top2, scanY, lastScan)) {
                rbDetails.setChecked(true);
                LogUtils.logErrorWithTag("==========", "进入详情页");
                LogUtils.logErrorWithTag("==========", "进入详情页");
            }
        }
    }

    /**
     * Strictly between in either order, e.g. value 800 with 820 and 790 is true; a value equal to
     * either end is false.
     */
    private boolean isBetween(int value, int val1, int val2) {
        return (value < val1 && value > val2) || (value > val1 && value < val2);
    }

    /**
     * 根据ScrollView的滑动距离改变返回图标
     */
    private void changeBackIcon(int scanY) {
        // Below 127 the white arrow fades out as you scroll, e.g. scanY 100 gives alpha 255 - 200
        // = 55.
        if (scanY < 127) {//白
            if (mDrawableBackArrowWhite == null) {
                mDrawableBackArrowWhite = ResourceUtils.getDrawable(R.mipmap.icon_back2);
            }
            ivBack.setBackground(mDrawableBackArrowWhite);
            Drawable background = ivBack.getBackground().mutate();
            // mutate keeps the alpha change off other users of the same cached drawable.
            background.setAlpha(scanY * 2 > 255 ? 0 : 255 - scanY * 2);
        } else {//黑
            if (mDrawableBackArrowBlack == null) {
                mDrawableBackArrowBlack = ResourceUtils.getDrawable(R.mipmap.ic_back_arrow_black);
            }
            ivBack.setBackground(mDrawableBackArrowBlack);
            // The black arrow fades in and is capped at 255, e.g. scanY 200 gives 400 - 255 = 145,
            // and scanY 300 gives 255.
            int alpha = scanY * 2 - 255 > 255 ? 255 : scanY * 2 - 255;
            Drawable background = ivBack.getBackground().mutate();
            background.setAlpha(alpha);
        }
    }

    /**
     * 根据ScrollView的滑动距离改变标题栏的背景色
     */
    private void changeHeadViewBG(int scrollY) {
        // Clamps scroll Y to 0..255 and uses it as alpha, e.g. 300 gives 255 and -10 gives 0, so
        // the header is opaque after 255 pixels.
        int i = scrollY > 255 ? 255 : scrollY;
        int alpha = i > 0 ? i : 0;
        bgHead2.getBackground().mutate().setAlpha(alpha);
        rbDetails.getBackground().mutate().setAlpha(alpha);
        rbGoods.getBackground().mutate().setAlpha(alpha);
        rbRecommended.getBackground().mutate().setAlpha(alpha);
        rgTop.getBackground().mutate().setAlpha(alpha);
        // Tab text shares the header alpha so the labels are invisible at the top and fully black
        // once the header is opaque.
        rbRecommended.setTextColor(Color.argb(alpha, 0x00, 0x00, 0x00));
        rbGoods.setTextColor(Color.argb(alpha, 0x00, 0x00, 0x00));
        rbDetails.setTextColor(Color.argb(alpha, 0x00, 0x00, 0x00));
    }

    final void setFrameAnim(ImageView view) {
        // The cast needs frame_anim to be an animation-list; setOneShot(false) loops it until it
        // is stopped.
        AnimationDrawable frameAnimation = (AnimationDrawable) this.getResources().getDrawable(R.drawable.frame_anim);
        frameAnimation.setOneShot(false);
        view.setBackground(frameAnimation);
        frameAnimation.start();
    }

    /**
     * Returns the index of the first dot, or the full length when there is none, e.g. "12.50"
     * gives 2 and "12" gives 2.
     */
    protected int endIndex(String text) {
        if (text.contains(".")) {
            return text.indexOf(".");
        } else {
            return text.length();
        }
    }

    protected long parseTimeStringToTimeStamp(String timeTxt) {
        // Parses a yyyy-MM-dd string into milliseconds at midnight in the device's default time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            return sdf.parse(timeTxt).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparsable string yields 0 rather than an exception.
            return 0;
        }
    }
}
