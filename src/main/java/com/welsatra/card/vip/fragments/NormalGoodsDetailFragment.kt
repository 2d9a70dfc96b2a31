/*
 * Shows one product's detail page. onCreateView inflates the layout, binds every view field with
 * ButterKnife and attaches the click listeners. initData later fills those views from a
 * MultiPlatformGoods. The VIP flag from UserManager decides two things: which bottom bar is
 * visible, and whether the bottom buy button buys the product or opens the card web page.
 * onDestroy destroys the web view and releases the ButterKnife binding.
 */
package com.welsatra.card.vip.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.welsatra.card.vip.R
import com.welsatra.card.vip.activity.BaseWebViewActivity
import com.welsatra.card.vip.bean.MultiPlatformGoods
import com.welsatra.card.vip.config.AppConfig
import com.welsatra.card.vip.coroutine.formatNumber
import com.welsatra.card.vip.coroutine.formatYuan
import com.welsatra.card.vip.manager.AppLinkManager
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.utils.CustomScrollView
import com.welsatra.card.vip.utils.PriceFormatter
import com.welsatra.card.vip.utils.TextViewUtils
import com.ralradex.analytics.events.CommonEvents
import com.ralradex.analytics.events.PageEvents
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.zhouwei.mzbanner.MZBannerView

/**
 * @Description: 普通商品详情页
 */
class NormalGoodsDetailFragment : IGoodsDetailsFragment() {
    @BindView(R.id.cl_kaitong)
    lateinit var constraintKaiTong: ConstraintLayout

    @BindView(R.id.linear_quan)
    lateinit var constraintLinearQuan: ConstraintLayout

    @BindView(R.id.cl_quan)
    lateinit var constraintQuan: ConstraintLayout


    @BindView(R.id.cl_footer)
    lateinit var clFooter: ConstraintLayout


    @BindView(R.id.rl_kaitong)
    lateinit var relativeKaiTong: RelativeLayout


    @BindView(R.id.homeBanner)
    lateinit var homeBanner: MZBannerView<String>

    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView

    @BindView(R.id.tv_commission)
    lateinit var tvCommission: TextView

    @BindView(R.id.tv_commission_no_coupon)
    lateinit var tvCommissionNoCoupon: TextView

    @BindView(R.id.after_coupon_tv)
    lateinit var afterCouponTv: TextView

    @BindView(R.id.tv_price_origin)
    lateinit var tvOriginPrice: TextView

    @BindView(R.id.tv_coupon)
    lateinit var tvCoupon: TextView

    @BindView(R.id.iv_platform_icon)
    lateinit var ivPlatformIcon: ImageView

    @BindView(R.id.tv_guoqi_time)
    lateinit var tvGuoQiTime: TextView

    @BindView(R.id.store_sold_num)
    lateinit var storeSoldNum: TextView

    @BindView(R.id.tv_text_platform_price)
    lateinit var tvTextPlatformPrice: TextView

    @BindView(R.id.tv_save)
    lateinit var tvSave: TextView

    @BindView(R.id.tv_bottom_left)
    lateinit var tvBottomLeft: TextView

    @BindView(R.id.tv_bottom_icon)
    lateinit var tvBottomIcon: TextView

    @BindView(R.id.tv_bottom_right)
    lateinit var tvBottomRight: TextView

    @BindView(R.id.rb_goods)
    lateinit var rbGoods: RadioButton

    @BindView(R.id.rb_details)
    lateinit var rbDetails: RadioButton

    @BindView(R.id.rb_recommended)
    lateinit var rbRecommended: RadioButton

    @BindView(R.id.rg_top)
    lateinit var rgTop: RadioGroup

    @BindView(R.id.iv_back)
    lateinit var ivBack: ImageView

    @BindView(R.id.linear_bottom_left)
    lateinit var linearLayoutBottomLeft: LinearLayout

    @BindView(R.id.linear_bottom_right)
    lateinit var linearLayoutBottomRight: LinearLayout

    @BindView(R.id.linear_bottom)
    lateinit var linearBottom: LinearLayout

    @BindView(R.id.bg_head2)
    lateinit var bgHead2: LinearLayout


    @BindView(R.id.web_detail)
    lateinit var webDetail: WebView

    @BindView(R.id.about_recommend_list)
    lateinit var mRvRecommended: RecyclerView

    @BindView(R.id.scroll_view)
    lateinit var scrollView: CustomScrollView


    @BindView(R.id.tv_activate_vip)
    lateinit var tvActivateVip: TextView

    @BindView(R.id.text_goods_details)
    lateinit var textGoodsDetails: TextView

    @BindView(R.id.text_related_recommended)
    lateinit var textRelatedRecommended: TextView


    @BindView(R.id.ll_tips_commission)
    lateinit var linearTipsCommission: LinearLayout


    @BindView(R.id.rv_detail)
    lateinit var mRvDetail: RecyclerView


    @BindView(R.id.refresh_layout)
    lateinit var refreshLayout: SmartRefreshLayout

    /**
     * Binding created in onCreateView. onDestroy unbinds it; it stays null if the view was never
     * created.
     */
    private var mUnbinder: Unbinder? = null

    /**
     * Fixed page name handed to the base class through this override.
     */
    protected override fun getBackgroundName(): String {
        return "NormalGoodsDetailPage"
    }


    /**
     * 设置领券时间
     */
    private fun setCouponTime(startTime: Long, endTime: Long) {
        // Whole days between startTime and endTime. Integer division drops any partial day.
        val diffDays: Long
        // A 13-digit startTime is read as epoch milliseconds and anything else as seconds. endTime
        // is assumed to use the same unit as startTime. Example in milliseconds: a 216,000,000 ms
        // gap divided by 86,400,000 gives 2 days.
        diffDays = if (startTime.toString().length == 13) {
            (endTime - startTime) / (1000 * 60 * 60 * 24)
        } else {
            (endTime - startTime) / 86400
        }
        // A negative or zero result covers an already passed end time and less than one full day
        // left. Both cases show the "today" text instead of a day count.
        if (diffDays <= 0) {
            tvGuoQiTime!!.text = resources.getString(R.string.str_guoqi_today)
        } else {
            tvGuoQiTime!!.text = diffDays.toString() + resources.getString(R.string.str_guoqi)
        }
    }

    /**
     * VIP users get linearBottom and lose the bottom-left price, the kaitong block and clFooter.
     * Non-VIP users get the exact inverse, so exactly one of linearBottom and clFooter is ever
     * visible after this runs.
     */
    private fun showOrhideWidget() {
        if (UserManager.getInstance().isVip) {
            tvBottomLeft!!.visibility = View.GONE
            constraintKaiTong!!.visibility = View.GONE

            clFooter!!.visibility = View.GONE
            linearBottom!!.visibility = View.VISIBLE
        } else {
            linearBottom!!.visibility = View.GONE
            clFooter!!.visibility = View.VISIBLE
            tvBottomLeft!!.visibility = View.VISIBLE
            constraintKaiTong!!.visibility = View.VISIBLE

        }
    }


    /**
     * Supplies the recommended-goods RecyclerView to the base class.
     */
    override fun bindRecommendedList(): RecyclerView {
        return mRvRecommended
    }

    /**
     * Gives the base class the scroll view, tab group, header background, both section titles and
     * the back button, all in one binder.
     */
    override fun bindStickHeader(): StickHeaderBinder {
        return StickHeaderBinder(scrollView, rgTop, bgHead2, textGoodsDetails!!, textRelatedRecommended, ivBack)
    }


    /**
     * Returns the position of the first '.' or the full length when there is none. For "19.9" it
     * returns 2, and for "20" it also returns 2. This selects the part before the decimal point.
     */
    protected fun endIndex(text: String): Int {
        return if (text.indexOf(".") == -1) text.length else text.indexOf(".")
    }


    override fun initData(goods: MultiPlatformGoods) {
        // Each banner page is built by a BannerViewHolder created with false.
        homeBanner.setPages(goods!!.bannerImages) {
            BannerViewHolder(false)
        }
        homeBanner.start()
        titleTv!!.text = goods!!.goodsName
        tvCommission!!.text = goods!!.commission.formatNumber()
        tvCommissionNoCoupon!!.text = goods!!.commission.formatNumber()
        // The text of bcbuyPrice is passed to createSizedText with size 24 over the range from 0
        // to endIndex. For a price reading "19.9", that covers characters 0 to 2, the integer
        // part.
        afterCouponTv!!.text = TextViewUtils.createSizedText(goods!!.bcbuyPrice.toString(), 0, endIndex(goods!!.bcbuyPrice.toString()) + 0, 24)
        storeSoldNum!!.text = getString(R.string.str_text_has_sell, goods!!.salesCount)
        tvOriginPrice!!.text = goods!!.discountPrice.formatYuan()
        ivPlatformIcon!!.setImageResource(goods!!.platformIcon)
        tvTextPlatformPrice!!.text = resources.getString(goods!!.platformTips)
        tvCoupon!!.text = goods!!.couponAmount.formatYuan()
        // Only a coupon amount of exactly 0.0 counts as no coupon. Then the kaitong row replaces
        // both coupon blocks; any other amount shows the coupon blocks and hides that row.
        if (goods!!.couponAmount == 0.0) {
            relativeKaiTong!!.visibility = View.VISIBLE
            constraintLinearQuan!!.visibility = View.GONE
            constraintQuan!!.visibility = View.GONE
        } else {
            relativeKaiTong!!.visibility = View.GONE
            constraintLinearQuan!!.visibility = View.VISIBLE
            constraintQuan!!.visibility = View.VISIBLE
        }
        // The savings figure is commission plus couponAmount run through PriceFormatter. For
        // example, 3.5 and 10.0 give 13.5, wrapped in the "save" and currency strings.
        tvSave!!.text = resources.getString(R.string.text_save) + PriceFormatter
                .format(goods!!.commission + goods!!.couponAmount).toString() + resources.getString(R.string.new_money)
        tvBottomLeft!!.text = goods!!.normalPrice.formatYuan()
        tvBottomRight!!.text = goods!!.bcbuyPrice.formatYuan()
        // The start is the current time in milliseconds, which has 13 digits, so setCouponTime
        // uses the millisecond branch. couponEndTime must therefore also be in milliseconds.
        setCouponTime(System.currentTimeMillis(), goods!!.couponEndTime)
        // Visibility is set after the text so it reflects the current VIP state each time data
        // arrives.
        showOrhideWidget()
        // The detail section is shown with the banner images in mRvDetail instead of the web view.
        webDetail!!.visibility = View.GONE
        //商品详情
        initDetailImg(goods!!.bannerImages, mRvDetail)
    }

    /**
     * Must run after ButterKnife.bind, because every listener is attached to a bound view field.
     */
    protected fun initListener() {
        // Each tab scrolls to the top of its section title. rbGoods scrolls back to 0.
        rbDetails!!.setOnClickListener { v ->
            scrollView!!.smoothScrollTo(0, textGoodsDetails!!.top)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        rbGoods!!.setOnClickListener { v ->
            scrollView!!.smoothScrollTo(0, 0)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        rbRecommended!!.setOnClickListener { v ->
            scrollView!!.smoothScrollTo(0, textRelatedRecommended!!.top)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // A pull to refresh hands the layout, wrapped in a RefreshFinisher, to onRefresh.
        refreshLayout.setOnRefreshListener { refreshLayout -> onRefresh(RefreshFinisher(refreshLayout)) }

        // Finishes the host activity if one is attached, then records the back-click events.
        ivBack.setOnClickListener { v ->
            val activity = activity
            activity?.finish()
            PageEvents.GoodsDetailEvents.showDetail()
            CommonEvents.GoodsDetailEvents.trackGoodsDetailBackClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // VIP users buy directly; everyone else goes to the card web page. The buy-now event is
        // recorded in both cases with the bottom-button label.
        linearLayoutBottomRight!!.setOnClickListener { v ->
            if (UserManager.getInstance().isVip) {
                onBuy()
            } else {
                BaseWebViewActivity.toBaseWebViewActivity(context, AppConfig.WebUrls.getCardUrl())
            }
            CommonEvents.GoodsDetailEvents.trackBuyNowClick(goods.context, UserManager.getInstance().getToken(), "底部立即购买")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The coupon block always buys, whatever the VIP state, and is tracked under its own
        // label.
        constraintQuan!!.setOnClickListener { v ->
            onBuy()
            CommonEvents.GoodsDetailEvents.trackBuyNowClick(goods.context, UserManager.getInstance().getToken(),
                    "领券购买")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Buys without recording a buy-now event.
        linearLayoutBottomLeft!!.setOnClickListener { v ->
            onBuy()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        tvActivateVip!!.setOnClickListener { v ->
            BaseWebViewActivity.toBaseWebViewActivity(context, AppConfig.WebUrls.getCardUrl())
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Opens the rebate rule page with a title string, "1" and the host activity.
        linearTipsCommission!!.setOnClickListener { v ->
            BaseWebViewActivity.toBaseWebViewActivity(AppConfig.WebUrls.rebateRuleUrl, getString(R.string.str_rebate_guize_no_title_number), "1", activity)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Jumps to the home view through the app's link URI.
        tvBottomIcon!!.setOnClickListener { v ->
            AppLinkManager.getInstance().jump(context, Uri.parse("client://home_view/"))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // linearBottom is the VIP bar, so this path only exists for VIP users and always buys.
        linearBottom!!.setOnClickListener { v ->
            onBuy()
            CommonEvents.GoodsDetailEvents.trackBuyNowClick(goods.context, UserManager.getInstance().getToken(),
                    "底部立即购买")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Inflates the layout, binds the views, and only then attaches listeners. Load-more is
     * disabled, so the refresh layout offers pull-to-refresh only.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.activity_promotion_details, container, false)
        mUnbinder = ButterKnife.bind(this, view)
        initListener()
        ivBack!!.visibility = View.VISIBLE
        refreshLayout!!.setEnableLoadMore(false)
        return view
    }

    /**
     * The isInitialized check skips destroying the web view when binding never happened, since
     * touching an unset lateinit field would throw.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::webDetail.isInitialized) webDetail.destroy()
        if (mUnbinder != null) {
            mUnbinder!!.unbind()
        }
    }


    /**
     * Once the view exists, passes the header background to the base class's adjustStatusBar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustStatusBar(bgHead2!!)
    }
}
