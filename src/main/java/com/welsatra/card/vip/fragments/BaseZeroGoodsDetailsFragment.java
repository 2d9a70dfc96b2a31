/*
 * Abstract fragment that lays out a goods detail page. It shows a banner (with an optional video
 * as the first page), the title, the sales count, a price strip, coupon and rebate rows, a detail
 * section drawn either by a WebView or an image list, and a bottom buy bar. onCreateView binds the
 * views, then runs initView, initWebViewSetting, initListener and initData in that order.
 * Subclasses supply data loading (onRefresh), purchase (onBuy), and the shop type that picks which
 * of three price and button layouts setDetail draws. Scroll offsets flow through changeHeadView to
 * fade the header, swap the back icon and select the matching top tab.
 */
package com.welsatra.card.vip.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.welsatra.card.vip.base.BaseLazyFragment;
import com.welsatra.card.vip.base.BasePresenterImpl;
import com.welsatra.card.vip.bean.MultiPlatformGoodsDetail;
import com.welsatra.card.vip.config.AppConfig;
import com.welsatra.card.vip.util.LogUtils;
import com.welsatra.card.vip.manager.UserManager;
import com.welsatra.card.vip.utils.ExcitationDialogHelper;
import com.welsatra.card.vip.utils.CustomScrollView;
import com.welsatra.card.vip.utils.PriceFormatter;
import com.welsatra.card.vip.utils.SystemBarUtils;
import com.welsatra.card.vip.utils.TextViewUtils;
import com.welsatra.card.vip.utils.DateFormatUtils;
import com.welsatra.card.vip.utils.ResourceUtils;
import com.bumptech.glide.Glide;
import com.ralradex.analytics.events.PageEvents.GoodsDetailEvents;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.zhouwei.mzbanner.MZBannerView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.text.DecimalFormat;

/**
 * The presenter type parameter is bound to presenters of this fragment family, so BaseLazyFragment
 * can hand the presenter a view of the matching kind.
 */
public abstract class BaseZeroGoodsDetailsFragment<T extends BasePresenterImpl<? extends BaseZeroGoodsDetailsFragment>> extends BaseLazyFragment<T> {
    @BindView(R.id.scroll_view)
    CustomScrollView scrollView;
    @BindView(R.id.cl_footer)
    ConstraintLayout clFooter;
    @BindView(R.id.text_goods_details)
    TextView textGoodsDetails;
    @BindView(R.id.ll_rebateAndcoupon)
    View clRebate;
    @BindView(R.id.text_related_recommended)
    TextView textRelatedRecommended;
    @BindView(com.mmecc.domi.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bg_head2)
    LinearLayout bgHead2;
    @BindView(R.id.rb_details)
    RadioButton rbDetails;
    @BindView(R.id.rb_goods)
    RadioButton rbGoods;
    @BindView(R.id.rb_recommended)
    RadioButton rbRecommended;
    @BindView(R.id.rg_top)
    RadioGroup rgTop;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.store_sold_num)
    TextView storeSoldNum;
    @BindView(R.id.tv_zeroprice)
    TextView tvZeroPrice;
    @BindView(R.id.tv_couprice)
    TextView tvCouprice;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.cl_price)
    ConstraintLayout clPrice;
    /**
     * Filled only when the goods have no detail URL; the banner images are then listed here in
     * place of the web page.
     */
    @BindView(R.id.rv_detail)
    protected RecyclerView mRvDetail;
    @BindView(R.id.rl_bottom)
    protected RelativeLayout rlBottom;
    @BindView(R.id.web_detail)
    WebView webDetail;
    @BindView(R.id.homeBanner)
    MZBannerView homeBanner;
    @BindView(R.id.tv_bottom_left)
    TextView tvBottomLeft;
    @BindView(R.id.tv_bottom_right)
    TextView tvBottomRight;
    @BindView(R.id.about_recommend_list)
    protected RecyclerView mRvRecommended;
    @BindView(com.mmecc.domi.R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(com.mmecc.domi.R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Set in onCreateView and released in onDestroy.
     */
    protected Unbinder mUnbinder;
    /**
     * Holds the most recently created third-party jump dialog, shared by the show and dismiss
     * methods below.
     */
    protected ExcitationDialogHelper dialogUtils;
    protected String mId;
    /**
     * Guards onResume so that onRefresh runs automatically only on the first resume that has an
     * activity.
     */
    protected boolean isInit = false;

    abstract PlatformType getType();

    /**
     * Picks the branch of setDetail's switch; a null here would make that switch throw
     * NullPointerException.
     */
    abstract ShopType getShopType();

    /**
     * Called once from onCreateView, after the views are bound and all listeners are attached.
     */
    protected abstract void initData();

    /**
     * The footer stays hidden until setWebViewContent has content to show.
     */
    protected void initView() {
        clFooter.setVisibility(View.GONE);
    }

    /**
     * The three tabs scroll to fixed anchors, and every scroll reports back through
     * changeHeadView, so tab selection follows both taps and manual scrolling.
     */
    protected void initListener() {
        rbDetails.setOnClickListener(_view -> {
            // Uses the top offset of the goods details heading as the scroll target.
            scrollView.smoothScrollTo(0, textGoodsDetails.getTop());
            SensorsDataAutoTrackHelper.trackViewOnClick(_view);
        });

        rbGoods.setOnClickListener(_view -> {
            scrollView.smoothScrollTo(0, 0);
            SensorsDataAutoTrackHelper.trackViewOnClick(_view);
        });

        rbRecommended.setOnClickListener(_view -> {
            scrollView.smoothScrollTo(0, textRelatedRecommended.getTop());
            SensorsDataAutoTrackHelper.trackViewOnClick(_view);
        });

        // Only the vertical offsets matter here: t is the new one and oldt the previous one.
        scrollView.setOnScrollChangedListener((l, t, oldl, oldt) -> changeHeadView(t, oldt));
        refreshLayout.setOnRefreshListener(_refreshLayout -> onRefresh());
        // finish is called before the analytics event, and both are skipped when the fragment is
        // already detached.
        ivBack.setOnClickListener(_view -> {
            if (getActivity() != null) {
                getActivity().finish();
                GoodsDetailEvents.showDetail();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(_view);
        });
        // VIP users go straight to onBuy, while others are sent to the card web page.
        // setOnClickListener also makes the view clickable, so setDetail must run after this to
        // leave the bar disabled in its ended states.
        rlBottom.setOnClickListener(_view -> {
            if (UserManager.getInstance().isVip()) {
                onBuy();
            } else {
                BaseWebViewActivity.toBaseWebViewActivity(getContext(), AppConfig.WebUrls.getCardUrl());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(_view);
        });
    }

    /**
     * Triggered by pull-to-refresh and by the first resume.
     */
    protected abstract void onRefresh();

    /**
     * Reached only from the bottom bar, and only for VIP users.
     */
    protected abstract void onBuy();

    /**
     * Configures the detail WebView. Wide viewport plus overview mode fit the page to the screen
     * width, and a text zoom of 100 stops the system font scale from enlarging page text.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebViewSetting() {
        WebSettings settings;
        webDetail.setWebChromeClient(new WebChromeClient());
        webDetail.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        settings = webDetail.getSettings();
        settings.setJavaScriptEnabled(true);//可用JS
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setTextZoom(100);
        // The client and touch listener both receive this fragment, so they can act on its views
        // and state.
        webDetail.setWebViewClient(new DetailWebViewClient2(this));
        webDetail.setOnTouchListener(new DetailTouchBlocker(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.activity_zeroshop_details, container, false);
        //绑定布局
        mUnbinder = ButterKnife.bind(this, rootView);
        initView();
        initWebViewSetting();
        initListener();
        initData();
        ivBack.setVisibility(View.VISIBLE);
        // Draws the header in its resting state. With top 0 the header is fully transparent and
        // the white back arrow fully opaque. With oldTop 1, no integer anchor lies strictly
        // between 0 and 1, so no tab changes.
        changeHeadView(0, 1);
        // Only pull-to-refresh is used; there is no paging.
        refreshLayout.setEnableLoadMore(false);
        return rootView;
    }

    /**
     * The WebView is destroyed before unbinding, because the ButterKnife unbinder clears the bound
     * fields.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        webDetail.destroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * The status bar is restyled on every resume, because other screens may change it. If there is
     * no activity, isInit stays false and the first refresh waits for a later resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            SystemBarUtils.setTransparentStatusBar(getActivity());
            SystemBarUtils.setLightStatusBar(getActivity(), true);
            if (!isInit) {
                onRefresh();
                isInit = true;
            }
        }
    }

    @Override
    protected void receiverIsLoginMessage() {
        super.receiverIsLoginMessage();
        // Posts DetailAutoRefreshTask to the calling thread's looper after 1000 ms.
        new Handler().postDelayed(new DetailAutoRefreshTask(this), 1000);
    }

    /**
     * Called with each scroll step and once from onCreateView with (0, 1).
     */
    protected void changeHeadView(int top, int oldTop) {
        changeBackIcon(top);
        changeHeadViewBG(top);
        changeTab(top, oldTop);
    }

    /**
     * Keeps one decimal digit, e.g. 25000 sales becomes 2.5 and 15300 becomes 1.5.
     */
    DecimalFormat df = new DecimalFormat("0.0");
    /**
     * Scratch drawable reused by every branch of setDetail for the compound icons.
     */
    Drawable drawable = null;

    /**
     * Inserting the video into the detail's own list means every later reader of bannerUrls sees
     * the video URL at index 0, including the image-list fallback below.
     */
    protected void setWebViewContent(MultiPlatformGoodsDetail detail) {
        // the video, if any, is shown as the first banner page
        if (detail.hasVideo) {
            detail.bannerUrls.add(0, detail.videoUrl);
        }
        // The holder creator gets the whole detail, so it can tell whether page 0 is the video.
        homeBanner.setPages(detail.bannerUrls, new DetailBannerHolderCreator(this, detail));
        homeBanner.start();
        clFooter.setVisibility(View.VISIBLE);
        tvShopName.setText(detail.shopName);
        // A non-null URL loads the web page and leaves mRvDetail without an adapter.
        if (detail.detailUrl != null) {
            webDetail.loadUrl(detail.detailUrl);
            SensorsDataAutoTrackHelper.loadUrl2(webDetail, detail.detailUrl);
        } else {
            // no detail page: show the banner images in a list instead
            DetailImageAdapter2 adapter = new DetailImageAdapter2(this, getContext(), R.layout.item_img_detail, detail.bannerUrls);
            // Uses a layout manager built from this fragment, with the images laid out inside the
            // outer scroll view.
            mRvDetail.setLayoutManager(new DetailNoScrollLayoutManager(this, getContext()));
            mRvDetail.setAdapter(adapter);
            webDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Sales text: a salesTips string is shown as given; otherwise a raw count below 10000 is shown
     * as is, and larger counts are shown in units of ten thousand, e.g. 12000 becomes 1.2.
     */
    protected void setDetail(MultiPlatformGoodsDetail detail) {
        titleTv.setText(detail.title);
        if (detail.salesTips != null) {
            if (detail.salesTips.endsWith(getString(R.string.str_text_ten_thousand))) {
                storeSoldNum.setText(getString(R.string.str_text_has_sell, detail.salesTips));
            } else {
                storeSoldNum.setText(getString(R.string.str_text_has_sell, detail.salesTips));
            }
        } else if (detail.salesAmount < 10000) {
            storeSoldNum.setText(getString(R.string.str_text_has_sell, String.valueOf(detail.salesAmount)));
        } else {
            storeSoldNum.setText(getString(R.string.str_text_has_sell_wan, df.format((detail.salesAmount / (double) 10000))));
        }
        // The price text is the currency symbol, a space and bcbuy_price, passed to
        // createSizedText with the range 0 to 1 and size 14.
        tvZeroPrice.setText(TextViewUtils.createSizedText(getString(R.string.text_currency_symbol) + " " + detail.bcbuy_price, 0, 1, 14));
        setWebViewContent(detail);

        // Each shop type sets its own strip background, bottom labels, clickability and coupon
        // rows; the rebate check after the switch applies to all of them.
        switch (getShopType()) {
            case ZEROBUY://购买
                clPrice.setBackgroundResource(R.mipmap.cuxiaotiao);
                rlBottom.setClickable(true);
                // Both bottom buttons show normalPrice, each after its own label.
                tvBottomLeft.setText(getLeftBottomButtonString(detail.normalPrice, getString(R.string.text_buy_with_coupon_zero)));
                tvBottomRight.setText(getRightBottomButtonString(detail.normalPrice, getString(R.string.all_money_back_first_order)));
                drawable = this.getResources().getDrawable(R.mipmap.icon_shou);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvCoupon.setCompoundDrawables(drawable, null, null, null);
                tvCoupon.setCompoundDrawablePadding(ResourceUtils.dpToPx(5.0F));
                // The format string receives normalPrice for both of its arguments, and
                // setSpannableString then colours the two currency amounts red.
                tvCoupon.setText(setSpannableString(getString(R.string.couponPrice_and_bcbuyPrice, detail.normalPrice, detail.normalPrice)));
                // A coupon price of zero or less hides the coupon row.
                if (detail.couponPrice <= 0) {
                    tvCouprice.setVisibility(View.GONE);
                } else {
                    drawable = this.getResources().getDrawable(R.mipmap.icon_quan);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCouprice.setCompoundDrawables(drawable, null, null, null);
                    tvCouprice.setCompoundDrawablePadding(ResourceUtils.dpToPx(5.0F));
                    tvCouprice.setText(getString(R.string.format_coupon_commission, PriceFormatter.formatPrice(detail.couponPrice)));
                    // Rebuilds the text as a span so that everything from the first ¥ to the end
                    // can be coloured red.
                    SpannableString text = new SpannableString(tvCouprice.getText().toString());
                    TextViewUtils.applyTextColor(text, tvCouprice.getText().toString().indexOf("¥"), tvCouprice.getText().toString().length(), Color.RED);
                    tvCouprice.setText(text);
                }
                break;
            case DISCOUNTBUY://立减
                clPrice.setBackgroundResource(R.mipmap.cuxiaotiao_mszhekou);
                // Status "1" shows buy now, "0" shows the start time as HH:mm, and "2" disables
                // the bar. Any other value leaves the left label and clickability as they were.
                if ("1".equals(detail.activity_status)) {
                    rlBottom.setClickable(true);
                    tvBottomLeft.setText(R.string.str_buy_immediately);
                } else if ("0".equals(detail.activity_status)) {
                    rlBottom.setClickable(true);
                    tvBottomLeft.setText(getString(R.string.str_start_grab, DateFormatUtils.formatMillisString(detail.activity_start_time, "HH:mm")));
                } else if ("2".equals(detail.activity_status)) {
                    rlBottom.setClickable(false);
                    tvBottomLeft.setText(R.string.str_failed_zhekou);
                }
                tvBottomRight.setVisibility(View.GONE);
                tvCoupon.setText(getString(R.string.format_estimated_commission, PriceFormatter.formatPrice(detail.commission)));
                SpannableString text = new SpannableString(tvCoupon.getText().toString());
                TextViewUtils.applyTextColor(text, tvCoupon.getText().toString().indexOf("¥"), tvCoupon.getText().toString().length(), Color.RED);
                tvCoupon.setText(text);
                drawable = this.getResources().getDrawable(R.mipmap.black_back);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvCoupon.setCompoundDrawables(drawable, null, null, null);
                tvCoupon.setCompoundDrawablePadding(ResourceUtils.dpToPx(5.0F));
                // Unlike the other two branches, this test compares the formatted coupon price
                // with the string "0".
                if ("0".equals(PriceFormatter.formatPrice(detail.couponPrice))) {
                    tvCouprice.setVisibility(View.GONE);
                } else {
                    drawable = this.getResources().getDrawable(R.mipmap.icon_quan);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCouprice.setCompoundDrawables(drawable, null, null, null);
                    tvCouprice.setCompoundDrawablePadding(ResourceUtils.dpToPx(5.0F));
                    tvCouprice.setText(getString(R.string.format_coupon_commission, PriceFormatter.formatPrice(detail.couponPrice)));
                    SpannableString text2 = new SpannableString(tvCouprice.getText().toString());
                    TextViewUtils.applyTextColor(text2, tvCouprice.getText().toString().indexOf("¥"), tvCouprice.getText().toString().length(), Color.RED);
                    tvCouprice.setText(text2);

                }
                break;
            case SPIKE://秒类型
                clPrice.setBackgroundResource(R.mipmap.cuxiaotiao_ms);
                if ("1".equals(detail.activity_status)) {
                    rlBottom.setClickable(true);
                    // A non-null activity_inventory_id shows the success label. Under status "2"
                    // it also keeps the bar clickable, while without it the bar is disabled with
                    // the failure label.
                    if (detail.activity_inventory_id != null) {
                        tvBottomLeft.setText(R.string.str_success_qiangdao);
                    } else {
                        tvBottomLeft.setText(R.string.str_buy_immediately);
                    }
                } else if ("2".equals(detail.activity_status)) {
                    if (detail.activity_inventory_id != null) {
                        rlBottom.setClickable(true);
                        tvBottomLeft.setText(R.string.str_success_qiangdao);
                    } else {
                        rlBottom.setClickable(false);
                        tvBottomLeft.setText(R.string.str_failed_qiangdao);
                    }
                } else if ("0".equals(detail.activity_status)) {
                    rlBottom.setClickable(true);
                    tvBottomLeft.setText(getString(R.string.str_start_grab, DateFormatUtils.formatMillisString(detail.activity_start_time, "HH:mm")));
                }
                tvBottomRight.setVisibility(View.GONE);
                drawable = this.getResources().getDrawable(R.mipmap.black_back);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvCoupon.setCompoundDrawables(drawable, null, null, null);
                tvCoupon.setCompoundDrawablePadding(ResourceUtils.dpToPx(5.0F));
                // The second amount is the saving normalPrice minus bcbuy_price, e.g. "99.00" and
                // "79.00" give 20. Both strings must parse as numbers, or parseDouble throws.
                tvCoupon.setText(setSpannableString(getString(R.string.couponPrice, detail.normalPrice, PriceFormatter.formatPrice(Double.parseDouble(detail.normalPrice) - Double.parseDouble(detail.bcbuy_price)))));
                if (detail.couponPrice <= 0) {
                    tvCouprice.setVisibility(View.GONE);
                } else {
                    drawable = this.getResources().getDrawable(R.mipmap.icon_quan);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCouprice.setCompoundDrawables(drawable, null, null, null);
                    tvCouprice.setCompoundDrawablePadding(ResourceUtils.dpToPx(5.0F));
                    tvCouprice.setText(getString(R.string.format_coupon_commission, PriceFormatter.formatPrice(detail.couponPrice)));
                    SpannableString text2 = new SpannableString(tvCouprice.getText().toString());
                    TextViewUtils.applyTextColor(text2, tvCouprice.getText().toString().indexOf("¥"), tvCouprice.getText().toString().length(), Color.RED);
                    tvCouprice.setText(text2);
                }
                break;
        }

        // The rebate row is hidden only when both the coupon row and the coupon price row are
        // hidden.
        if (tvCoupon.getVisibility() != View.VISIBLE && tvCouprice.getVisibility() != View.VISIBLE) {
            clRebate.setVisibility(View.GONE);
        }
    }

    /**
     * Colours two ranges red: from the first currency symbol to two characters before "黑", and
     * from the last currency symbol to the end. The text must contain both markers, or setSpan
     * receives an invalid index.
     */
    private SpannableString setSpannableString(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), text.indexOf(getString(R.string.text_currency_symbol)), text.indexOf("黑") - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), text.lastIndexOf(getString(R.string.text_currency_symbol)), text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Below 127 px the white arrow fades out as 255 − 2·top, e.g. top 50 gives alpha 155. From 127
     * px the black arrow fades in as 2·top − 255, capped at 255, e.g. top 200 gives 145. mutate
     * keeps each alpha change from reaching other users of the same drawable.
     */
    private void changeBackIcon(int top) {
        final int DIST_2_CHANGE_COLOR = 255 / 2;
        if (top < DIST_2_CHANGE_COLOR) {
            // Each arrow drawable is loaded once and then reused.
            if (mDrawableBackArrowWhite == null) {
                mDrawableBackArrowWhite = ResourceUtils.getDrawable(R.mipmap.icon_back2);
            }

            ivBack.setBackground(mDrawableBackArrowWhite);
            //设置背景图层的透明度
            Drawable mutate = ivBack.getBackground().mutate();
            mutate.setAlpha(top * 2 > 255 ? 0 : 255 - top * 2);
        } else {
            if (mDrawableBackArrowBlack == null) {
                mDrawableBackArrowBlack = ResourceUtils.getDrawable(R.mipmap.ic_back_arrow_black);
            }
            ivBack.setBackground(mDrawableBackArrowBlack);
            int alpha = top * 2 - 255;
            Drawable mutate = ivBack.getBackground().mutate();
            mutate.setAlpha(alpha > 255 ? 255 : alpha);
        }
    }

    /**
     * Clamps the offset to 0..255 and uses it directly as alpha for the header, tab backgrounds
     * and tab text, so the bar is fully opaque after 255 px of scrolling. For example, top 100
     * gives alpha 100.
     */
    private void changeHeadViewBG(int top) {
        if (top > 255) top = 255;
        if (top <= 0) top = 0;
        //设置背景图层的透明度
        Drawable mutate = bgHead2.getBackground().mutate();
        Drawable mutate1 = rbDetails.getBackground().mutate();
        Drawable mutate2 = rbGoods.getBackground().mutate();
        Drawable mutate3 = rbRecommended.getBackground().mutate();
        Drawable mutate4 = rgTop.getBackground().mutate();
        mutate.setAlpha(top);
        mutate1.setAlpha(top);
        mutate2.setAlpha(top);
        mutate3.setAlpha(top);
        mutate4.setAlpha(top);
        rbRecommended.setTextColor(Color.argb(top, 0, 0, 0));
        rbGoods.setTextColor(Color.argb(top, 0, 0, 0));
        rbDetails.setTextColor(Color.argb(top, 0, 0, 0));
    }

    /**
     * Scrolling further into the content past the details heading selects Details, and past the
     * recommended heading selects Recommended. Scrolling back past those headings selects Goods
     * and Details respectively. The details anchor is tested first, so a step crossing both only
     * reacts to it.
     */
    private void changeTab(int top, int oldTop) {
        int top0 = textGoodsDetails.getTop();
        int top1 = textRelatedRecommended.getTop();
        if (top > oldTop) {//向上滑动
            if (isBetween(top0, top, oldTop)) {
                rbDetails.setChecked(true);
                LogUtils.logErrorWithTag("==========", "进入详情页");
            } else if (isBetween(top1, top, oldTop)) {
                rbRecommended.setChecked(true);
                LogUtils.logErrorWithTag("==========", "进入推荐页");
            }
        } else {//向下滑动
            if (isBetween(top0, top, oldTop)) {
                rbGoods.setChecked(true);
                LogUtils.logErrorWithTag("==========", "进入商品页");
            } else if (isBetween(top1, top, oldTop)) {
                rbDetails.setChecked(true);
                LogUtils.logErrorWithTag("==========", "进入详情页");
            }
        }
    }

    /**
     * True when top0 lies strictly between the two offsets, in either order. With old 480 and new
     * 520, anchor 500 is crossed; a step that lands exactly on 500 is not.
     */
    private boolean isBetween(int top0, int top, int oldTop) {
        if ((top0 < top && top0 > oldTop) || (top0 > top && top0 < oldTop)) return true;
        return false;
    }

    private Drawable mDrawableBackArrowWhite;
    private Drawable mDrawableBackArrowBlack;

    /**
     * The cast requires frame_anim to be a frame animation resource; it loops until stopped.
     */
    final void setFrameAnim(ImageView iv_anim) {
        Resources res = getResources();
        AnimationDrawable anim = (AnimationDrawable) res.getDrawable(R.drawable.frame_anim);
        anim.setOneShot(false);
        iv_anim.setBackground(anim);
        anim.start();
    }

    /**
     * With autoPlay, page 0 is treated as the video and every other page as an image.
     */
    protected class BannerHolder implements com.zhouwei.mzbanner.holder.MZViewHolder<String> {
        ImageView bannerImage;
        JCVideoPlayerStandard videoView;
        ImageView playButton;
        private boolean autoPlay;

        protected BannerHolder(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            bannerImage = view.findViewById(R.id.banner_image);
            videoView = view.findViewById(R.id.videoView);
            playButton = view.findViewById(R.id.play);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String url) {
            if (autoPlay && position == 0) {
                playVideo(context, url);
            } else {
                loadImage(context, url);
            }
        }

        /**
         * A URL without "http" is taken as scheme-relative and gets "https:" prepended, e.g. one
         * starting with two slashes.
         */
        private void loadImage(Context context, String url) {
            bannerImage.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            if (url.contains("http")) {
                Glide.with(context).load(url).into(bannerImage);
            } else {
                Glide.with(context).load("https:" + url).into(bannerImage);
            }
        }

        /**
         * Shows the image, the video view and the play button together; the image gets the same
         * URL through Glide.
         */
        private void playVideo(Context context, String url) {
            videoView.setVisibility(View.VISIBLE);
            bannerImage.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            Glide.with(context).load(url).into(bannerImage);
            videoView.setUp(url, 0, "");
            // The click listener receives this holder, so it can reach its views.
            playButton.setOnClickListener(new DetailCloseClickListener(this));
        }
    }

    protected enum PlatformType {
        TB
    }

    protected enum ShopType {
        ZEROBUY,//0元购
        DISCOUNTBUY,//秒杀立减
        SPIKE//秒杀
    }

    /**
     * Returns the index of the first dot, or the full length when there is none, e.g. "12.50" and
     * "12" both give 2.
     */
    protected int endIndex(String str) {
        if (!str.contains(".")) {
            return str.length();
        }
        return str.indexOf(".");
    }

    /**
     * Builds the label followed by the currency symbol and price, with the whole string in bold.
     */
    protected SpannableString getLeftBottomButtonString(String zeorPrice, String btnMark) {
        String priceStr = getString(R.string.text_currency_symbol) + zeorPrice;
        SpannableString spannableString = new SpannableString(btnMark + priceStr);

        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                0, spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Same layout as the left button, but with a normal-style span over the whole string.
     */
    protected SpannableString getRightBottomButtonString(String zeorPrice, String btnMark) {
        String priceStr = getString(R.string.text_currency_symbol) + zeorPrice;
        SpannableString spannableString = new SpannableString(btnMark+priceStr);

        spannableString.setSpan(new StyleSpan(Typeface.NORMAL),
                0, spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Does nothing when no dialog has been created.
     */
    protected void dismissJumpThirdAppDialog() {
        if (this.dialogUtils != null)
            this.dialogUtils.dismissDialog();
    }

    /**
     * Returns null for a null result and otherwise replaces dialogUtils with a new helper whose
     * binder gets the platform, context and goods.
     */
    protected ExcitationDialogHelper getJumpThirdAppDialog(Context context, MultiPlatformGoodsDetail result, String platform) {
        if (result == null) return null;
        dialogUtils = ExcitationDialogHelper.create().init(context, R.layout.layout_jump_thirdapp, new ThirdPartyDialogBinder(this, platform, context, result));
        return dialogUtils;
    }

    /**
     * A null result stores null in dialogUtils, so a later no-argument show does nothing.
     */
    protected void showJumpThirdAppDialog(MultiPlatformGoodsDetail result, String platform) {
        this.dialogUtils = this.getJumpThirdAppDialog(getContext(), result, platform);
        if (this.dialogUtils != null)
            this.dialogUtils.show();
    }

    /**
     * Re-shows the last dialog built by the method above.
     */
    protected void showJumpThirdAppDialog() {
        if (this.dialogUtils != null) this.dialogUtils.show();
    }

    /**
     * Returns a self-invoking script that adds a style tag making every image 100vw wide with
     * automatic height. The head && check skips pages that have no head element.
     */
    final String getAdjustPageJs() {
        String js = "(function () {\n" +
                "  var style = document.createElement('style');\n" +
                "  style.innerText = 'img { width: 100vw !important;height: auto !important;}';\n" +
                "  var head = document.getElementsByTagName('head')[0];\n" +
                "  head && head.appendChild(style);\n" +
                "})()";
        return js;
    }
}
