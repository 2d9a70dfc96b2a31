package com.welsatra.card.vip.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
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
import butterknife.ButterKnife
import butterknife.Unbinder
import com.welsatra.card.vip.R
import com.welsatra.card.vip.activity.BaseWebViewActivity
import com.welsatra.card.vip.bean.MultiPlatformGoods
import com.welsatra.card.vip.config.AppConfig
import com.welsatra.card.vip.manager.UserManager
import com.welsatra.card.vip.utils.CustomScrollView
import com.welsatra.card.vip.utils.TextViewUtils
import com.ralradex.analytics.events.CommonEvents
import com.ralradex.analytics.events.PageEvents
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zhouwei.mzbanner.MZBannerView

/**
 * The detail page shared by the activity goods (zero-yuan, seckill, discount): banner, the
 * activity price bar, the title, the coupon rows and one buy button at the bottom. Each page's
 * own binder fills these views.
 */
abstract class PromotionGoodsDetailFragment : IGoodsDetailsFragment() {
    lateinit var ivBack: ImageView
    lateinit var rbGoods: RadioButton
    lateinit var rbDetails: RadioButton
    lateinit var rbRecommended: RadioButton
    lateinit var rgTop: RadioGroup
    lateinit var bgHead2: LinearLayout
    lateinit var homeBanner: MZBannerView<String>
    lateinit var storeSoldNum: TextView
    lateinit var titleTv: TextView
    lateinit var textGoodsDetails: TextView
    lateinit var webDetail: WebView
    lateinit var textRelatedRecommended: TextView
    lateinit var scrollView: CustomScrollView
    lateinit var tvZeroPrice: TextView
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var tvBottomLeft: TextView
    lateinit var tvBottomRight: TextView
    lateinit var clFooter: ConstraintLayout
    lateinit var tvCoupon: TextView
    lateinit var tvShopName: TextView
    lateinit var tvCouprice: TextView
    lateinit var mRvDetail: RecyclerView
    lateinit var mRvRecommended: RecyclerView
    lateinit var rlBottom: RelativeLayout
    lateinit var clRebate: View
    lateinit var clPrice: ConstraintLayout

    private var mUnbinder: Unbinder? = null

    protected open fun getLayoutId(): Int = R.layout.activity_zeroshop_details

    /**
     * The bottom button was tapped by a member.
     */
    protected abstract fun onBottomClick()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        mUnbinder = ButterKnife.bind(this, view)
        initListener()
        ivBack.visibility = View.VISIBLE
        refreshLayout.setEnableLoadMore(false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustStatusBar(bgHead2)
    }

    protected open fun initListener() {
        rbGoods.setOnClickListener { scrollView.smoothScrollTo(0, 0) }
        rbDetails.setOnClickListener { scrollView.smoothScrollTo(0, textGoodsDetails.top) }
        rbRecommended.setOnClickListener { scrollView.smoothScrollTo(0, textRelatedRecommended.top) }
        refreshLayout.setOnRefreshListener { layout -> onRefresh(FinishRefreshAction(layout)) }
        ivBack.setOnClickListener {
            activity?.finish()
            PageEvents.GoodsDetailEvents.showDetail()
            CommonEvents.GoodsDetailEvents.trackGoodsDetailBackClick()
        }
        // Members buy; everyone else is sent to the membership card page first.
        rlBottom.setOnClickListener {
            if (UserManager.getInstance().isVip) {
                onBottomClick()
            } else {
                BaseWebViewActivity.toBaseWebViewActivity(context, AppConfig.WebUrls.getCardUrl())
            }
            CommonEvents.GoodsDetailEvents.trackBuyNowClick(goods.context, UserManager.getInstance().token, "底部立即购买")
        }
    }

    override fun bindStickHeader(): StickHeaderBinder =
        StickHeaderBinder(scrollView, rgTop, bgHead2, textGoodsDetails, textRelatedRecommended, ivBack)

    override fun bindRecommendedList(): RecyclerView = mRvRecommended

    /**
     * What every activity page shows the same way: banner, title, sales, activity price, shop and
     * the detail images.
     */
    override fun initData(goods: MultiPlatformGoods) {
        homeBanner.setPages(goods.bannerImages) { BannerViewHolder(false) }
        homeBanner.start()
        titleTv.text = goods.goodsName
        storeSoldNum.text = getString(R.string.str_text_has_sell, goods.salesCount)
        val price = getString(R.string.text_currency_symbol) + " " + goods.bcbuyPrice.formatNumberText()
        tvZeroPrice.text = TextViewUtils.createSizedText(price, 0, 1, 14)
        tvShopName.text = goods.shopTitle
        clFooter.visibility = View.VISIBLE
        if (this::webDetail.isInitialized) {
            webDetail.visibility = View.GONE
        }
        initDetailImg(goods.bannerImages, mRvDetail)
    }

    /**
     * Hides the rebate block when neither of its rows is shown.
     */
    protected fun updateRebateBlock() {
        if (tvCoupon.visibility != View.VISIBLE && tvCouprice.visibility != View.VISIBLE) {
            clRebate.visibility = View.GONE
        } else {
            clRebate.visibility = View.VISIBLE
        }
    }

    /**
     * The mark followed by the price, all bold.
     */
    fun getLeftBottomButtonString(price: String, btnMark: String): SpannableString =
        styled(btnMark + getString(R.string.text_currency_symbol) + price, Typeface.BOLD)

    fun getRightBottomButtonString(price: String, btnMark: String): SpannableString =
        styled(btnMark + getString(R.string.text_currency_symbol) + price, Typeface.NORMAL)

    private fun styled(text: String, style: Int): SpannableString {
        val spannable = SpannableString(text)
        spannable.setSpan(StyleSpan(style), 0, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::webDetail.isInitialized) {
            webDetail.destroy()
        }
        mUnbinder?.unbind()
        mUnbinder = null
    }

    /**
     * 0 before the activity starts, 1 while it runs, 2 once it has ended; an end of 0 means it
     * does not end.
     */
    protected fun activityState(goods: MultiPlatformGoods, now: Long = System.currentTimeMillis()): Int = when {
        now < goods.activityStartTime -> 0
        goods.activityEndTime in 1..now -> 2
        else -> 1
    }

    private fun Double.formatNumberText(): String = com.welsatra.card.vip.utils.PriceFormatter.format(this)
}
